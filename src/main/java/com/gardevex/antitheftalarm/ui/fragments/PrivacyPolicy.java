/*
 * Shows the privacy policy page in a WebView inside a Hilt-injected fragment, with the shared app
 * bar reduced to a title and a back button. The Hilt wiring (generatedComponent, context wrapping
 * and onAttach injection) supplies the analytics helper, which onResume and onPause use to log
 * lifecycle events. The view binding is inflated lazily on first use in onCreateView and reused in
 * onViewCreated. onViewCreated sets up the app bar, then builds and shows a full-screen,
 * non-cancelable dialog stored in the static UiHelpers.infoDialog, then loads the URL from
 * policyUrlLazy and configures the WebView. Injection in onAttach has to happen before onResume or
 * onPause, because both throw when the helper is unset.
 */
package com.gardevex.antitheftalarm.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import app.alarm.MainComponent;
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

import app.databinding.WebViewBinding;

import app.analytics.FirebaseAnalyticsHelper;

import app.ui.actions2.DefaultValueFactory;
import app.ui.actions2.LoadingDialogWebViewClient;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyPolicy extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Hilt context wrapper returned by getContext; it is created once in initComponentContext and
     * kept from then on.
     */
    public ContextWrapper hiltContext;
    /**
     * When true, getContext keeps returning hiltContext even after super.getContext() becomes
     * null; the value is taken from Hilt's FragmentGetContextFix flag when the wrapper is created.
     */
    public boolean usesHiltContext;
    /**
     * volatile so that the double-checked locking in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Injected in onAttach; until then it is null, and onPause and onResume throw if it is read
     * while still null.
     */
    public FirebaseAnalyticsHelper analyticsHelper;
    public final Object componentManagerLock = new Object();
    /**
     * Guards injection so the helper is created only once, even though both onAttach overloads run
     * this code.
     */
    public boolean injected = false;
    /**
     * Inflation waits until onCreateView first reads the value; every later read, including in
     * onViewCreated, gets the same binding.
     */
    public final Lazy bindingLazy = LazyKt.lazy(this::inflateBinding);
    /**
     * Yields the URL string loaded in onViewCreated, produced on first access by
     * DefaultValueFactory.PRIVACY_POLICY.
     */
    public final Lazy policyUrlLazy = LazyKt.lazy(DefaultValueFactory.PRIVACY_POLICY);

    /**
     * Inflates fragment_privacy_policy: the app bar include and the WebView under it.
     */
    public final WebViewBinding inflateBinding() {
        // getLayoutInflater goes through onGetLayoutInflater, so these views are inflated with the
        // Hilt-wrapped context.
        return WebViewBinding.inflate(this.getLayoutInflater());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked check skips the lock after the first call, and the
        // check inside the lock stops two threads from both creating a manager.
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
        // Returns null only when the fragment is detached and the fix flag was not disabled;
        // otherwise it makes sure the wrapper exists and returns it in place of the raw host
        // context.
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
        // Wraps the default factory so that Hilt can supply injected ViewModels to this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        // Runs only once; later calls keep the first wrapper, and onAttach(Activity) checks that a
        // reattach uses the same activity.
        if (this.hiltContext == null) {
            this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentContext();
        // Whichever onAttach overload reaches this point first performs the injection; the flag
        // turns the other into a no-op.
        if (!this.injected) {
            this.injected = true;
            this.analyticsHelper = ((MainComponent) this.generatedComponent()).appModule.createAnalyticsWrapper();
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The inflater argument is not used, because the binding inflates through
        // getLayoutInflater when the lazy is first read.
        ConstraintLayout root = ((WebViewBinding) this.bindingLazy.getValue()).rootLayout;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater base = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a Hilt wrapper so that views inflated from it see the
        // fragment's component context.
        return base.cloneInContext(FragmentComponentManager.createContextWrapper(base, this));
    }

    @Override
    public final void onPause() {
        FragmentActivity activity = this.getActivity();
        // Nothing is logged while the fragment has no activity, and the event is logged before
        // super.onPause runs.
        if (activity != null) {
            FirebaseAnalyticsHelper helper = this.analyticsHelper;
            if (helper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalyticsHelperUtil");
                throw null;
            }

            helper.logEvent(activity, "privacy_policy_fragment_onpause");
        }

        super.onPause();
    }

    @Override
    public final void onResume() {
        FragmentActivity activity = this.getActivity();
        // Same pattern as onPause: a missing helper throws instead of skipping the log, and the
        // event is logged before super.onResume.
        if (activity != null) {
            FirebaseAnalyticsHelper helper = this.analyticsHelper;
            if (helper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalyticsHelperUtil");
                throw null;
            }

            helper.logEvent(activity, "privacy_policy_fragment_onresume");
        }

        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Lazy bindingLazy = this.bindingLazy;
        AppbarBinding datePickerObject = ((WebViewBinding) bindingLazy.getValue()).datePicker;
        TextView appbarHeadingStart = datePickerObject.appbarHeadingStart;
        Intrinsics.checkNotNullExpressionValue(appbarHeadingStart, "appbarHeadingStart");
        // 4 is View.INVISIBLE: the heading keeps its space in the layout but is not drawn, so the
        // title does not shift.
        appbarHeadingStart.setVisibility(4);
        ImageView appbarPremiumBtn = datePickerObject.appbarPremiumBtn;
        Intrinsics.checkNotNullExpressionValue(appbarPremiumBtn, "appbarPremiumBtn");
        appbarPremiumBtn.setVisibility(4);
        ImageView appbarBackBtn = datePickerObject.appbarBackBtn;
        Intrinsics.checkNotNullExpressionValue(appbarBackBtn, "appbarBackBtn");
        // The back button is the only app bar button left visible; the premium and menu buttons
        // are hidden the same way as the heading.
        UiHelpers.makeVisible(appbarBackBtn);
        ImageView appbarMenuBtn = (ImageView) datePickerObject.appbarMenuBtn;
        Intrinsics.checkNotNullExpressionValue(appbarMenuBtn, "appbarMenuBtn");
        appbarMenuBtn.setVisibility(4);
        datePickerObject.appbarTitle.setText(this.getResources().getString(R.string.privacy_policy));
        ImageView appbarBackBtn2 = datePickerObject.appbarBackBtn;
        Intrinsics.checkNotNullExpressionValue(appbarBackBtn2, "appbarBackBtn");
        // Debounced so that quick repeated taps do not issue several navigateUp calls.
        UiHelpers.setDebouncedClickListener(appbarBackBtn2, () -> NavHostFragment.findNavController(this).navigateUp());
        FragmentActivity activity1 = this.getActivity();
        // The dialog is built only when an activity is attached; the WebView below is configured
        // either way.
        if (activity1 != null) {
            View mDialogView = LayoutInflater.from(activity1).inflate(R.layout.my_dialog, null);
            Intrinsics.checkNotNullExpressionValue(mDialogView, "inflate(...)");
            // Kept in the static UiHelpers.infoDialog so other code can reach the same dialog;
            // each later step reads that field again and skips its work when it is null.
            AlertDialog infoDialog = new AlertDialog.Builder(activity1).create();
            UiHelpers.infoDialog = infoDialog;
            if (infoDialog != null) {
                infoDialog.setView(mDialogView);
            }

            Dialog infoDialog2 = UiHelpers.infoDialog;
            if (infoDialog2 != null) {
                // With cancelable and cancel-on-outside-touch both off, neither the back key nor a
                // tap outside closes the dialog.
                infoDialog2.setCancelable(false);
            }

            Dialog infoDialog3 = UiHelpers.infoDialog;
            if (infoDialog3 != null) {
                infoDialog3.setCanceledOnTouchOutside(false);
            }

            android.view.WindowManager.LayoutParams layoutParams = new android.view.WindowManager.LayoutParams();
            Dialog infoDialog4 = UiHelpers.infoDialog;
            Window infoDialogWindow = null;
            android.view.WindowManager.LayoutParams infoDialogWindowAttributes = null;
            if (infoDialog4 != null) {
                Window window = infoDialog4.getWindow();
                if (window != null) {
                    android.view.WindowManager.LayoutParams layoutParamsAttributes = window.getAttributes();
                    infoDialogWindowAttributes = layoutParamsAttributes;
                }
            }
            // Starts from the dialog window's current attributes so that only width and height
            // change below.
            layoutParams.copyFrom(infoDialogWindowAttributes);

            // MATCH_PARENT in both directions makes the dialog window fill the screen.
            layoutParams.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            Dialog infoDialog5 = UiHelpers.infoDialog;
            if (infoDialog5 != null) {
                Window window1 = infoDialog5.getWindow();
                if (window1 != null) {
                    // Only the inflated layout's own background is visible.
                    window1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
            }

            Dialog infoDialog6 = UiHelpers.infoDialog;
            if (infoDialog6 != null) {
                infoDialogWindow = infoDialog6.getWindow();
            }

            if (infoDialogWindow != null) {
                infoDialogWindow.setAttributes(layoutParams);
            }

            try {
                Dialog infoDialog7 = UiHelpers.infoDialog;
                // Shows the dialog only when it is not already showing; any exception from show is
                // printed and swallowed, so the WebView setup below still runs.
                if (infoDialog7 != null && !infoDialog7.isShowing()) {
                    Dialog infoDialog8 = UiHelpers.infoDialog;
                    if (infoDialog8 != null) {
                        infoDialog8.show();
                    }
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Same binding instance whose root onCreateView returned, because bindingLazy holds it.
        WebView webView = ((WebViewBinding) bindingLazy.getValue()).webView;

        // The cast to String holds as long as the policyUrlLazy factory yields a String.
        webView.loadUrl((String) this.policyUrlLazy.getValue());

        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setSaveFormData(true);
        // A wide viewport together with overview mode lays the page out at its full width and
        // zooms it out to fit the screen.
        webView.getSettings().setUseWideViewPort(true);
        // Scripts are allowed, and they may also open windows without a user gesture, while media
        // playback still needs one.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(true);
        //noinspection deprecation
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // The page's loading callbacks go to LoadingDialogWebViewClient.
        webView.setWebViewClient(new LoadingDialogWebViewClient());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.hiltContext;
        // Fails fast when the fragment is reattached to a different activity from the one its
        // existing wrapper belongs to; a first attach, with no wrapper yet, always passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentContext();
        if (!this.injected) {
            this.injected = true;
            this.analyticsHelper = ((MainComponent) this.generatedComponent()).appModule.createAnalyticsWrapper();
        }

    }
}
