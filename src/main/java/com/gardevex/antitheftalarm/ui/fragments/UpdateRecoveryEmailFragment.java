package com.gardevex.antitheftalarm.ui.fragments;

import android.app.Activity;
import android.content.Context;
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

import actions.ClickAction;
import analytics.FirebaseAnalyticsHelper;
import app.alarm.MainComponent;
import app.alarm.UiHelpers;
import app.databinding.PinEntryBinding;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import com.google.android.material.datepicker.c_2;

import app.viewmodel.g_2;
import app.viewmodel.l_2;

import hg.b_2;

import lg.m_2;

import q4.a_2;

import app.ui.actions2.RecoveryEmailLambda;
import screens.UpdateRecoveryEmailFragmentInjector;

import ze.f_2;

/**
 * Recovery-email screen. It builds its own component manager and context wrapper to inject the
 * analytics helper, instead of extending HiltBaseFragment.
 */
public final class UpdateRecoveryEmailFragment extends Fragment implements b_2 {
    public static final int STABILITY = 0;
    public l_2 contextWrapper;
    public boolean getContextFixDisabled;
    public volatile g_2 componentManager;
    public FirebaseAnalyticsHelper firebaseAnalyticsHelper;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public final m_2 binding = a_2.g0(new RecoveryEmailLambda(this, 0));

    // Lazily creates the component manager with double-checked locking
    @Override
    public final Object d() {
        // The check-then-lock pattern depends on componentManager being volatile. Without it, the
        // unlocked read could see a partly built instance.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new g_2(this);
                }
            }
        }
        return componentManager.d();
    }

    @Override
    public final Context getContext() {
        l_2 context;
        // Returns null only when there is no host context and the flag is off. With the flag set,
        // the existing wrapper is returned even after detach.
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
        return f_2.p(this, super.getDefaultViewModelProviderFactory());
    }

    public final PinEntryBinding getBinding() {
        return (PinEntryBinding) this.binding.getValue();
    }

    // Wraps the host context once so injection goes through the fragment's component
    public final void initializeComponentContext() {
        // The wrapper is made once and reused on later attaches. onAttach(Activity) enforces that
        // the same activity is used.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = new l_2(context, this);
            // The flag comes only from the host context seen at first wrap.
            getContextFixDisabled = y3.f_2.c0(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Fragment.onAttach(Context) calls onAttach(Activity) when hosted by an activity, so both
        // overloads run. The injected flag keeps injection to one pass.
        if (!injected) {
            injected = true;
            firebaseAnalyticsHelper = ((MainComponent) (UpdateRecoveryEmailFragmentInjector) d()).appComponent.firebaseAnalyticsHelper();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        f_2.f(inflater, "inflater");
        ConstraintLayout root = getBinding().rootView;
        f_2.e(root, "getRoot(...)");
        return root;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with the wrapper so inflated views receive the component context.
        return inflater.cloneInContext(new l_2(inflater, this));
    }

    @Override
    public final void onResume() {
        // Throws if the helper was never injected. The event is logged before super.onResume().
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FirebaseAnalyticsHelper firebaseAnalyticsHelper = this.firebaseAnalyticsHelper;
            if (firebaseAnalyticsHelper == null) {
                f_2.P("firebaseAnalyticsHelperUtil");
                throw null;
            }
            firebaseAnalyticsHelper.logEvent(activity, "update_recovery_email_onresume");
        }
        super.onResume();
    }

    @Override
    public final void onPause() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FirebaseAnalyticsHelper firebaseAnalyticsHelper = this.firebaseAnalyticsHelper;
            if (firebaseAnalyticsHelper == null) {
                f_2.P("firebaseAnalyticsHelperUtil");
                throw null;
            }
            firebaseAnalyticsHelper.logEvent(activity, "update_recovery_email_onpause");
        }
        super.onPause();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        f_2.f(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity != null) {

            // Set up the app bar
            c_2 appbar = getBinding().datePicker;

            TextView textView = (TextView) appbar.e;
            f_2.e(textView, "appbarHeadingStart");
            textView.setVisibility(4); // Hide heading start text

            TextView textView2 = (TextView) appbar.d;
            textView2.setText(getResources().getString(R.string.update_recovery_email)); // Set title

            ImageView imageView = (ImageView) appbar.f;
            f_2.e(imageView, "appbarMenuBtn");
            imageView.setVisibility(4); // Hide menu button

            ImageView imageView2 = (ImageView) appbar.g;
            f_2.e(imageView2, "appbarPremiumBtn");
            imageView2.setVisibility(4); // Hide premium button

            ImageView imageView3 = (ImageView) appbar.c;
            f_2.e(imageView3, "appbarBackBtn");
            UiHelpers.makeVisible(imageView3); // Make back button visible

            // Click listener for the back button
            ImageView imageView4 = (ImageView) appbar.c;
            f_2.e(imageView4, "appbarBackBtn");
            UiHelpers.setDebouncedClickListener(imageView4, new RecoveryEmailLambda(this, 1));

            // Set click listener for the Update Recovery Email button
            Button button = getBinding().btnUpdateEmail;
            f_2.e(button, "btnUpdateEmail");
            UiHelpers.setDebouncedClickListener(button, new ClickAction(11, this, activity));

            // Log analytics event
            FirebaseAnalyticsHelper firebaseAnalyticsHelper = this.firebaseAnalyticsHelper;
            if (firebaseAnalyticsHelper == null) {
                f_2.P("firebaseAnalyticsHelperUtil");
                throw null;
            }
            firebaseAnalyticsHelper.logEvent(activity, "update_recovery_email_activity_update_button_clicked");
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        l_2 wrapper = this.contextWrapper;
        // The first attach passes because no wrapper exists yet. A later attach to a different
        // activity fails this check.
        com.bumptech.glide.d_2.I(wrapper == null || g_2.b(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            firebaseAnalyticsHelper = ((MainComponent) (UpdateRecoveryEmailFragmentInjector) d()).appComponent.firebaseAnalyticsHelper();
        }
    }
}
