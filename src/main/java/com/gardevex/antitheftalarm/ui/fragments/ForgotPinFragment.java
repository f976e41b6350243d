/*
 * Hilt fragment showing an input form with a confirm button, and holding a lazily built Dialog for
 * a retry prompt. Injection and the wrapped context work as in the other Hilt fragments: the
 * helper is set once on attach, and the wrapper is built once. onViewCreated registers a
 * back-press callback tied to the view lifecycle and a debounced confirm listener. showDialog
 * gives the dialog its own binding and makes it non-cancellable, then wires "try again", sizes the
 * window and launches ShowForgotPinCoroutine. onPause launches ForgotPinDismissCoroutine,
 * onDestroy cancels the dialog, and onDestroyView resets the status bar colour when
 * restoreStatusBar is set.
 */
package com.gardevex.antitheftalarm.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcherKt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;

import app.alarm.MainComponent;
import app.alarm.UiHelpers;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.databinding.IncorrectEmailDialogBinding;
import app.databinding.InputDialogBinding;

import kotlin.LazyKt;

import app.analytics.FirebaseAnalyticsHelper;

import app.ui.callbacks.ActionHandler;

import app.ui.actions2.ForgotPinDismissCoroutine;
import app.ui.actions2.ForgotPinFragmentLambda;
import app.ui.actions2.ShowForgotPinCoroutine;

import kotlin.jvm.internal.Intrinsics;

public final class ForgotPinFragment extends Fragment implements GeneratedComponentManager<Object>  {
    public ContextWrapper componentContext;
    public boolean contextInjected;
    public volatile FragmentComponentManager componentManager;
    public FirebaseAnalyticsHelper firebaseAnalyticsHelperUtil;
    public final Object lock = new Object();
    public boolean injected = false;
    public final Lazy<InputDialogBinding> binding;
    public final Lazy dialogBinding;
    /**
     * One Dialog for the fragment's lifetime; getPinDialog returns the same instance on every
     * call.
     */
    public final Lazy dialog;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set true in the constructor and not changed by any method here, so onDestroyView always
     * tries the reset.
     */
    public boolean restoreStatusBar;

    public final void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Activity activity;
        Window window;
        // The reset is skipped silently when the fragment has no activity or the activity has no
        // window.
        if (this.restoreStatusBar) {
            activity = this.getActivity();
            if (activity != null) {
                window = activity.getWindow();
                if (window != null) {
                    window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                }
            }
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if an existing wrapper belongs to a different activity than
        // the one attaching now.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentContext();
        if (!this.injected) {
            this.injected = true;

            this.firebaseAnalyticsHelperUtil = ((MainComponent) this.generatedComponent()).appModule.createAnalyticsWrapper();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentContext();
        if (!this.injected) {
            this.injected = true;
            this.firebaseAnalyticsHelperUtil =
                    ((MainComponent) this.generatedComponent()).appModule.createAnalyticsWrapper();
        }
    }

    public ForgotPinFragment() {
        // The three lazies build nothing until first getValue; the trailing number is passed to
        // ForgotPinFragmentLambda as given.
        this.binding = (Lazy) LazyKt.lazy(new ForgotPinFragmentLambda(this, 0));
        this.dialogBinding = LazyKt.lazy(new ForgotPinFragmentLambda(this, 3));
        this.dialog = LazyKt.lazy(new ForgotPinFragmentLambda(this, 1));

        this.restoreStatusBar = true;
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onResume() {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            FirebaseAnalyticsHelper helper = this.firebaseAnalyticsHelperUtil;
            // Only checked while attached; an unset helper then throws and super.onResume is
            // skipped.
            if (helper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalyticsHelperUtil");
                throw null;
            }
            helper.logEvent(activity, "forgot_pin_fragment_onresume");
        }
        super.onResume();
    }

    @Override
    public final void onPause() {

        // Launched before super.onPause, while the lifecycle scope is still active, so the
        // coroutine can run.
        BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ForgotPinDismissCoroutine(this, null));
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            FirebaseAnalyticsHelper helper = this.firebaseAnalyticsHelperUtil;
            if (helper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalyticsHelperUtil");
                throw null;
            }
            helper.logEvent(activity, "forgot_pin_fragment_onpause");
        }
        super.onPause();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);

        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));

    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ConstraintLayout root = this.binding.getValue().rootLayout;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        FragmentActivity context = this.getActivity();
        if (context != null) {

            // Tied to the view lifecycle owner, so the callback is removed when the view is
            // destroyed; it starts enabled.
            OnBackPressedDispatcherKt.addCallback(context.getOnBackPressedDispatcher(),
                    this.getViewLifecycleOwner(), true,
                    (Function1) new ActionHandler(this, 8));

           InputDialogBinding binding = ((InputDialogBinding) this.binding.getValue());

            Button confirmButton = binding.actionButton;
            // The name string is used only in the exception message if the button is null.
            Intrinsics.checkNotNullExpressionValue(confirmButton, "btnConfirmEmail");
            UiHelpers.setDebouncedClickListener(confirmButton, new app.startup.ActionHandler(
                    8, context, this));

        }

    }

    @Override
    public final void onDestroy() {
        // The dialog is cancelled directly: the lifecycle scope is already cancelled here.
        this.getPinDialog().cancel();
        super.onDestroy();
    }

    public final Dialog getPinDialog() {

        // The first call runs the dialog factory. Later calls, including the one in onDestroy,
        // reuse that Dialog.
        return (Dialog) this.dialog.getValue();
    }

    /**
     * Each call sets the content view again and attaches a new try-again listener to the same
     * lazily built dialog binding.
     */
    public static final void showDialog(ForgotPinFragment fragment) {
        Dialog pinDialog = fragment.getPinDialog();
        Lazy dialogBinding = fragment.dialogBinding;

        pinDialog.setContentView(((IncorrectEmailDialogBinding) dialogBinding.getValue()).root);
        fragment.getPinDialog().setCanceledOnTouchOutside(false);
        // Together with setCanceledOnTouchOutside(false), neither back nor an outside tap closes
        // the dialog, so only the dialog's own handlers or onDestroy close it.
        fragment.getPinDialog().setCancelable(false);

        TextView btnTryAgain = ((IncorrectEmailDialogBinding) dialogBinding.getValue()).tryAgainText;

        Intrinsics.checkNotNullExpressionValue(btnTryAgain, "btnTryAgain");

        UiHelpers.setDebouncedClickListener(btnTryAgain, new ForgotPinFragmentLambda(fragment, 2));

        // If any step in this block throws, the rest is skipped, including the coroutine launch,
        // and the exception is dropped.
        try {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            Window window = fragment.getPinDialog().getWindow();
            // A dialog window's existing attributes are copied first, so only width and height are
            // overridden when they are set back.
            params.copyFrom(window != null ? window.getAttributes() : null);
            params.width = -2;
            params.height = -2;
            window = fragment.getPinDialog().getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }

            window = fragment.getPinDialog().getWindow();
            if (window != null) {
                window.setAttributes(params);
            }

            // Launched last, after the window is configured, on the fragment's lifecycle scope, so
            // it is cancelled when the fragment is destroyed.
            BuildersKt.launch(
                    LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE,
                     CoroutineStart.DEFAULT, new ShowForgotPinCoroutine(fragment, null));
        } catch (Exception e) {
            // Window setup failures are ignored
        }

    }



}
