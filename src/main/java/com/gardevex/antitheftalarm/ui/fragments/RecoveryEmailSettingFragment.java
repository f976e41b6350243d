/*
 * Settings screen for a recovery email option: a Hilt-injected fragment whose app bar shows a
 * title and a back button, and whose toggle icon reflects two stored preferences. The toggle icon
 * and the change-email area pass their taps to RecoveryEmailSettingAction. The Hilt wiring matches
 * PrivacyPolicy: onAttach injects the analytics helper once, and onResume and onPause then use it
 * to log events. onViewCreated reads EMAIL_INPUT_KEY and RecoveryEmailToggle through PrefsManager,
 * picks the icon, sets defaultEnabled and registers a back-press callback tied to the view
 * lifecycle. All of this view setup is skipped when no activity is attached.
 */
package com.gardevex.antitheftalarm.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import app.alarm.MainComponent;
import app.alarm.PrefsManager;
import app.alarm.UiHelpers;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import app.databinding.AppbarBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;

import app.databinding.ImageOverlayBinding;

import app.analytics.FirebaseAnalyticsHelper;

import app.ui.actions2.RecoveryEmailSettingAction;
import app.ui.actions2.RecoveryEmailSettingLambda;

import app.ui.callbacks.ActionHandler;

import kotlin.jvm.internal.Intrinsics;

public final class RecoveryEmailSettingFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper hiltContext;
    public boolean usesHiltContext;
    public volatile FragmentComponentManager componentManager;
    public FirebaseAnalyticsHelper analyticsHelper;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    /**
     * Recomputed in onViewCreated from the stored preferences; it stays true if no activity was
     * attached when the view was created.
     */
    public boolean defaultEnabled = true;
    /**
     * Holds the ImageOverlayBinding produced on first access by RecoveryEmailSettingLambda with
     * index 0; the same lambda class with index 1 serves as the back-button listener.
     */
    public final Lazy bindingLazy = LazyKt.lazy(new RecoveryEmailSettingLambda(this, 0));

    public final ImageOverlayBinding getBinding() {
        Object value;
        // Each call returns the same binding instance, so onCreateView and onViewCreated work on
        // the same views.
        value = this.bindingLazy.getValue();
        return ((ImageOverlayBinding) value);
    }

    public final FirebaseAnalyticsHelper getAnalyticsHelper() {
        FirebaseAnalyticsHelper helper = this.analyticsHelper;
        // Throws instead of returning null when onAttach has not injected the helper yet.
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalyticsHelperUtil");
            throw null;
        }

        return helper;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking over the volatile field, so only one manager is ever created even
        // with concurrent callers.
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;

            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        Context context = null;
        // null only while detached with the fix flag not disabled; otherwise the Hilt wrapper is
        // returned.
        if (super.getContext() == null && !this.usesHiltContext) {
            return null;
        } else {
            this.initComponentContext();
            context = this.hiltContext;
            return context;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        // Runs only once; the first wrapper stays in place for every later call.
        if (this.hiltContext == null) {
            this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentContext();

        // Guards against injecting twice, since both onAttach overloads reach this code.
        if (!this.injected) {
            this.injected = true;
            this.analyticsHelper = ((MainComponent) this.generatedComponent()).appModule.createAnalyticsWrapper();
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Reading the binding here triggers the lazy inflation on first use.
        ConstraintLayout root = this.getBinding().rootLayout;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater base = super.onGetLayoutInflater(bundle);
        // Views inflated with this inflater get the Hilt-wrapped context.
        return base.cloneInContext(FragmentComponentManager.createContextWrapper(base, this));
    }

    @Override
    public final void onPause() {
        FragmentActivity activity = this.getActivity();
        // Skipped when detached; getAnalyticsHelper throws if injection has not happened.
        if (activity != null) {
            this.getAnalyticsHelper().logEvent(activity, "recovery_email_fragment_onpause");
        }

        super.onPause();
    }

    @Override
    public final void onResume() {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            this.getAnalyticsHelper().logEvent(activity, "recovery_email_fragment_onresume");
        }

        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // Changes the status bar of the host activity's window, not just this fragment's
            // views.
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            AppbarBinding value = this.getBinding().datePicker;
            TextView appbarHeadingStart = value.appbarHeadingStart;
            Intrinsics.checkNotNullExpressionValue(appbarHeadingStart, "appbarHeadingStart");
            // 4 is View.INVISIBLE, so hidden items keep their layout space; the back button is the
            // only app bar button left visible.
            appbarHeadingStart.setVisibility(4);
            value.appbarTitle.setText(this.getResources().getString(R.string.recovery_email));
            ImageView appbarMenuBtn = (ImageView) value.appbarMenuBtn;
            Intrinsics.checkNotNullExpressionValue(appbarMenuBtn, "appbarMenuBtn");
            appbarMenuBtn.setVisibility(4);
            ImageView appbarPremiumBtn = value.appbarPremiumBtn;
            Intrinsics.checkNotNullExpressionValue(appbarPremiumBtn, "appbarPremiumBtn");
            appbarPremiumBtn.setVisibility(4);
            ImageView appbarBackBtn = value.appbarBackBtn;
            Intrinsics.checkNotNullExpressionValue(appbarBackBtn, "appbarBackBtn");
            UiHelpers.makeVisible(appbarBackBtn);
            ImageView appbarBackBtn2 = value.appbarBackBtn;
            Intrinsics.checkNotNullExpressionValue(appbarBackBtn2, "appbarBackBtn");
            // Debounced back-button listener, using RecoveryEmailSettingLambda with index 1.
            UiHelpers.setDebouncedClickListener(appbarBackBtn2, new RecoveryEmailSettingLambda(this, 1));
            ImageView toggleButton = this.getBinding().image;
            Intrinsics.checkNotNullExpressionValue(toggleButton, "btnRecoveryEmailToggle");
            // The toggle icon and the change-email area each get a RecoveryEmailSettingAction
            // built with the activity and this fragment, using index 0 and index 1 respectively.
            UiHelpers.setDebouncedClickListener(toggleButton, new RecoveryEmailSettingAction(activity, this, 0));
            ConstraintLayout changeEmailLayout = this.getBinding().contentLayout;
            Intrinsics.checkNotNullExpressionValue(changeEmailLayout, "changeRecoveryEmailLayout");
            UiHelpers.setDebouncedClickListener(changeEmailLayout, new RecoveryEmailSettingAction(activity, this, 1));
            PrefsManager prefInstance = PrefsManager.INSTANCE;
            PrefsManager prefInstance2 = PrefsManager.getInstance();
            String recoveryEmailToggle = null;
            // Each preference is read only when PrefsManager.getInstance() is non-null; otherwise
            // it stays null.
            String emailInput = prefInstance2 != null ? PrefsManager.getStringPref(activity, "EMAIL_INPUT_KEY") : null;
            if (PrefsManager.getInstance() != null) {
                recoveryEmailToggle = PrefsManager.getStringPref(activity, "RecoveryEmailToggle");
            }
            // Worked cases: any non-empty email with toggle "true" shows the checked icon; the
            // same email with toggle "false" sets checked and then unchecked; an empty email
            // leaves the layout's own icon. A null email is not equal to "", so it takes the
            // checked branch. defaultEnabled then becomes true for an empty email or toggle
            // "false", and false otherwise.
            if (!Intrinsics.areEqual(emailInput, "")) {
                this.getBinding().image.setImageResource(R.drawable.ic_email_check_box);
                if (Intrinsics.areEqual(recoveryEmailToggle, "false")) {
                    this.getBinding().image.setImageResource(R.drawable.ic_email_uncheck_box);
                }
            }
            // The first tap flips the state the icon shows: it enables only when shown unchecked.
            this.defaultEnabled = Intrinsics.areEqual(emailInput, "") || Intrinsics.areEqual(recoveryEmailToggle, "false");

            // ActionHandler with index 10 is the back-press handler; because it is registered
            // enabled against the view lifecycle owner, it receives back presses only while this
            // view exists and is removed when the view is destroyed.
            ActionHandler fragmentFinisher = new ActionHandler(this, 10);
            OnBackPressedDispatcher backPressedDispatcher = activity.getOnBackPressedDispatcher();
            LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
            OnBackPressedDispatcherKt.addCallback(backPressedDispatcher, viewLifecycleOwner, true, (Function1) fragmentFinisher);
        }

    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.hiltContext;
        // Rejects a reattach to an activity other than the one the existing wrapper was built for;
        // a first attach passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentContext();
        if (!this.injected) {
            this.injected = true;
            this.analyticsHelper = ((MainComponent) this.generatedComponent()).appModule.createAnalyticsWrapper();
        }

    }

}
