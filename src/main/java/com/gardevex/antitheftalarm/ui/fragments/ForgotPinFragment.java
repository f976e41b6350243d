package com.gardevex.antitheftalarm.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.alarm.MainComponent;
import app.alarm.UiHelpers;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;

import com.bumptech.glide.d_2;

import task.Invoker;

import app.viewmodel.FragmentComponentHolder;
import app.viewmodel.ContextWrapperInflater;

import hg.ComponentOwner;

import j1.ContextColors;

import lg.Lazy2;

import app.databinding.IncorrectEmailDialogBinding;
import app.databinding.InputDialogBinding;

import q4.LazyKt;

import sa.FirebaseAnalyticsHelper;

import app.startup.ActionHandler;

import app.ui.callbacks.CallbackLambda;

import app.ui.actions2.ForgotPinCancelCoroutine;
import app.ui.actions2.ForgotPinDismissCoroutine;
import app.ui.actions2.ForgotPinEntryPoint;
import app.ui.actions2.ForgotPinFragmentLambda;
import app.ui.actions2.ShowForgotPinCoroutine;

import ze.Intrinsics;

import y3.CoroutineLauncher;

/**
 * PIN-recovery screen. showDialog opens a non-cancelable incorrect-email dialog over it.
 */
public final class ForgotPinFragment extends Fragment implements ComponentOwner  {
    public ContextWrapperInflater componentContext;
    public boolean contextInjected;
    public volatile FragmentComponentHolder componentManager;
    public FirebaseAnalyticsHelper firebaseAnalyticsHelperUtil;
    public final Object lock = new Object();
    public boolean injected = false;
    public final Lazy2 binding;
    public final Lazy2 dialogBinding;
    public final Lazy2 dialog;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set true in the constructor and read only in onDestroyView.
     */
    public boolean restoreStatusBar;

    public final void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new ContextWrapperInflater(super.getContext(), this);
            this.contextInjected = CoroutineLauncher.isReady(super.getContext());
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Activity activity;
        Window window;
        // The status bar is reset to colorPrimary only when the activity and its window still
        // exist at view teardown.
        if (this.restoreStatusBar) {
            activity = this.getActivity();
            if (activity != null) {
                window = activity.getWindow();
                if (window != null) {
                    window.setStatusBarColor(ContextColors.getColor(activity, R.color.colorPrimary));
                }
            }
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition holds on the first attach, or when re-attaching to the same activity the
        // wrapper was built from.
        d_2.I(this.componentContext == null || FragmentComponentHolder.getBaseActivity(this.componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentContext();
        // Injection runs once per instance, whichever onAttach overload runs first.
        if (!this.injected) {
            this.injected = true;

            ForgotPinEntryPoint appComp = (ForgotPinEntryPoint) this.generatedComponent();

            this.firebaseAnalyticsHelperUtil = ((MainComponent) appComp).singletonComponent.firebaseAnalyticsHelper();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentContext();
        if (!this.injected) {
            this.injected = true;
            this.firebaseAnalyticsHelperUtil =
                    ((MainComponent) (ForgotPinEntryPoint) this.generatedComponent()).singletonComponent.firebaseAnalyticsHelper();
        }
    }

    public ForgotPinFragment() {
        // Only lazies are set here. The content binding, dialog binding and dialog are each
        // created on first read.
        this.binding = LazyKt.lazy(new ForgotPinFragmentLambda(this, 0));
        this.dialogBinding = LazyKt.lazy(new ForgotPinFragmentLambda(this, 3));
        this.dialog = LazyKt.lazy(new ForgotPinFragmentLambda(this, 1));

        this.restoreStatusBar = true;
    }

    @Override
    public final Object generatedComponent() {
        // Same double-checked locking: a volatile read first, then a single holder created under
        // the lock.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentHolder(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Intrinsics.p(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onResume() {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            FirebaseAnalyticsHelper helper = this.firebaseAnalyticsHelperUtil;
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

        // The dismiss coroutine is launched on every pause, before the pause is logged and whether
        // or not an activity is attached.
        CoroutineLauncher.launch(
                d_2.x0(this),  null, null,
                new ForgotPinDismissCoroutine(this, null), 3);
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
                new ContextWrapperInflater(layoutInflater, this));

    }

    @Override
    public final Context getContext() {
        // Returns null only before attach when no injected context exists. Otherwise it always
        // returns the wrapper.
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
        ConstraintLayout root = ((InputDialogBinding) this.binding.getValue()).rootView;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // The host activity is used both as the back-press dispatcher owner and as the confirm
        // handler's context.
        Invoker context = this.getActivity();
        if (context != null) {

            d_2.c(context.getOnBackPressedDispatcher(),
                    this.getViewLifecycleOwner(),
                    new CallbackLambda(this, 8));

           InputDialogBinding binding = ((InputDialogBinding) this.binding.getValue());

            Button confirmButton = binding.btnConfirmEmail;
            Intrinsics.checkNotNullExpressionValue(confirmButton, "btnConfirmEmail");
            // The confirm button uses ActionHandler code 8, which holds the activity and this
            // fragment.
            UiHelpers.setDebouncedClickListener(confirmButton, new ActionHandler(
                    8, context, this));

        }

    }

    @Override
    public final void onDestroy() {
        // The cancel coroutine is launched before super.onDestroy().
        CoroutineLauncher.launch(
                d_2.x0(this),  null, null,
                new ForgotPinCancelCoroutine(this, null), 3);
        super.onDestroy();
    }

    public final Dialog getPinDialog() {

        return (Dialog) this.dialog.getValue();
    }

    /**
     * Every call sets the content view again from the same lazily built binding and attaches a new
     * try-again listener.
     */
    public static final void showDialog(ForgotPinFragment fragment) {
        Dialog pinDialog = fragment.getPinDialog();
        Lazy2 dialogBinding = fragment.dialogBinding;

        pinDialog.setContentView(((IncorrectEmailDialogBinding) dialogBinding.getValue()).rootView);
        // Only its own button can close the dialog: outside touches and back presses are both
        // disabled.
        fragment.getPinDialog().setCanceledOnTouchOutside(false);
        fragment.getPinDialog().setCancelable(false);

        TextView btnTryAgain = ((IncorrectEmailDialogBinding) dialogBinding.getValue()).btnTryAgain;

        Intrinsics.checkNotNullExpressionValue(btnTryAgain, "btnTryAgain");

        UiHelpers.setDebouncedClickListener(btnTryAgain, new ForgotPinFragmentLambda(fragment, 2));

        // Any exception from this point on silently skips the window sizing and the show
        // coroutine. The content and listener have already been set.
        try {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            Window window = fragment.getPinDialog().getWindow();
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

            // Launched only if every window call above completed without throwing.
            CoroutineLauncher.launch(
                    d_2.x0(fragment), null,
                     null, new ShowForgotPinCoroutine(fragment, null), 3);
        } catch (Exception e) {
            // Window setup failures are ignored
        }

    }



}
