/*
 * Shows a screen for updating the recovery email while doing Hilt-style injection by hand. The
 * component manager is created lazily under a lock, and the host context is wrapped once so
 * getContext and layout inflation both go through the fragment's component. On attach the
 * analytics helper is injected exactly once, which resume, pause and the confirm button rely on;
 * each of them throws if it is still null. The view setup hides the unused app bar items, shows a
 * debounced back button, and makes the confirm button log an event before running ActionHandler
 * 11.
 */
package com.gardevex.antitheftalarm.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.startup.ActionHandler;
import app.analytics.FirebaseAnalyticsHelper;
import app.alarm.MainComponent;
import app.alarm.UiHelpers;
import app.databinding.PinEntryBinding;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import app.databinding.AppbarBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.ui.actions2.RecoveryEmailLambda;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateRecoveryEmailFragment extends Fragment implements GeneratedComponentManager<Object> {
    public static final int STABILITY = 0;
    /**
     * Created once by initializeComponentContext and returned by getContext from then on; nothing
     * resets it.
     */
    public ContextWrapper contextWrapper;
    /**
     * Read from the host context when the wrapper is created; it decides whether getContext may
     * return the cached wrapper while the fragment is detached.
     */
    public boolean getContextFixDisabled;
    /**
     * volatile so the double-checked locking in generatedComponent never lets another thread see a
     * partly built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public FirebaseAnalyticsHelper firebaseAnalyticsHelper;
    public final Object componentManagerLock = new Object();
    /**
     * Guards injection, because both onAttach overloads try to inject and both run during one
     * attach.
     */
    public boolean injected = false;
    public final Lazy binding = LazyKt.lazy(new RecoveryEmailLambda(this, 0));

    // Lazily creates the component manager with double-checked locking
    @Override
    public final Object generatedComponent() {
        // The first check avoids taking the lock once the manager exists; the second, inside the
        // lock, stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        Context context;
        // Returns null while detached unless the fix flag is set; with the flag set, the already
        // cached wrapper is returned even after detach.
        if (super.getContext() == null && !getContextFixDisabled) {
            context = null;
        } else {
            initializeComponentContext();
            context = contextWrapper;
        }
        return context;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models created for this fragment go through the
        // injection-aware factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final PinEntryBinding getBinding() {
        return (PinEntryBinding) this.binding.getValue();
    }

    // Wraps the host context once so injection goes through the fragment's component
    public final void initializeComponentContext() {
        // Runs only once, so a later attach to a different activity would keep the old wrapper;
        // onAttach(Activity) checks for that case.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        // AndroidX Fragment.onAttach(Context) calls the deprecated onAttach(Activity) when the
        // host has an activity, so the override below usually injects first and this injection
        // block is then skipped.
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            // The generated component is cast to MainComponent, and the helper is taken from its
            // appModule.
            firebaseAnalyticsHelper = ((MainComponent) generatedComponent()).appModule.createAnalyticsWrapper();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The first getBinding call creates the binding; the same root is returned on every later
        // view creation.
        ConstraintLayout root = getBinding().root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with the wrapped context makes views inflated for this fragment see
        // the fragment's component as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onResume() {
        // Logs before calling super; the helper must already be injected, or this throws.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FirebaseAnalyticsHelper firebaseAnalyticsHelper = this.firebaseAnalyticsHelper;
            if (firebaseAnalyticsHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalyticsHelperUtil");
                throw null;
            }
            firebaseAnalyticsHelper.logEvent(activity, "update_recovery_email_onresume");
        }
        super.onResume();
    }

    @Override
    public final void onPause() {
        // Same rule as onResume: logging happens before super and throws if injection never ran.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FirebaseAnalyticsHelper firebaseAnalyticsHelper = this.firebaseAnalyticsHelper;
            if (firebaseAnalyticsHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalyticsHelperUtil");
                throw null;
            }
            firebaseAnalyticsHelper.logEvent(activity, "update_recovery_email_onpause");
        }
        super.onPause();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity != null) {

            // Set up the app bar
            AppbarBinding appbar = getBinding().datePicker;

            TextView textView = appbar.appbarHeadingStart;
            Intrinsics.checkNotNullExpressionValue(textView, "appbarHeadingStart");
            textView.setVisibility(4); // Hide heading start text

            TextView textView2 = appbar.appbarTitle;
            textView2.setText(getResources().getString(R.string.update_recovery_email)); // Set title

            ImageView imageView = (ImageView) appbar.appbarMenuBtn;
            Intrinsics.checkNotNullExpressionValue(imageView, "appbarMenuBtn");
            // 4 is View.INVISIBLE, so the hidden buttons keep their space in the app bar.
            imageView.setVisibility(4); // Hide menu button

            ImageView imageView2 = appbar.appbarPremiumBtn;
            Intrinsics.checkNotNullExpressionValue(imageView2, "appbarPremiumBtn");
            imageView2.setVisibility(4); // Hide premium button

            ImageView imageView3 = appbar.appbarBackBtn;
            Intrinsics.checkNotNullExpressionValue(imageView3, "appbarBackBtn");
            UiHelpers.makeVisible(imageView3); // Make back button visible

            // Click listener for the back button
            ImageView imageView4 = appbar.appbarBackBtn;
            Intrinsics.checkNotNullExpressionValue(imageView4, "appbarBackBtn");
            UiHelpers.setDebouncedClickListener(imageView4, new RecoveryEmailLambda(this, 1));

            // Set click listener for the Update Recovery Email button
            Button button = getBinding().confirmButton;
            Intrinsics.checkNotNullExpressionValue(button, "btnUpdateEmail");
            // The click is logged when it happens, then handled by ActionHandler 11.
            ActionHandler updateAction = new ActionHandler(11, this, activity);
            // The debounced handler logs the click first, then returns whatever the prepared
            // ActionHandler's invoke returns.
            UiHelpers.setDebouncedClickListener(button, () -> {
                // Log analytics event
                FirebaseAnalyticsHelper firebaseAnalyticsHelper = this.firebaseAnalyticsHelper;
                if (firebaseAnalyticsHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalyticsHelperUtil");
                    throw null;
                }
                firebaseAnalyticsHelper.logEvent(activity, "update_recovery_email_activity_update_button_clicked");
                return updateAction.invoke();
            });
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Throws IllegalStateException when a wrapper already exists for a different activity; the
        // message warns against retaining the fragment.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            firebaseAnalyticsHelper = ((MainComponent) generatedComponent()).appModule.createAnalyticsWrapper();
        }
    }
}
