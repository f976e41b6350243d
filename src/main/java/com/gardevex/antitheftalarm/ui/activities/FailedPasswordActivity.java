package com.gardevex.antitheftalarm.ui.activities;

import app.callbacks.ProviderLambda;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.google.android.gms.ads.internal.overlay.a_2;

import lg.Lazy2;

import q4.LazyKt;

import sa.FirebaseAnalyticsHelper;

import vi.FailedPasswordViewModel;

import app.antitheft.intruder.AuthCameraStart;
import app.antitheft.intruder.InjectableActivity;
import app.antitheft.intruder.TimeZoneCheck;
import app.databinding.RootBinding;

import com.bumptech.glide.d_2;

import ze.Intrinsics;

import y3.CoroutineLauncher;

/**
 * Opened by AdminReceiver after a failed unlock while detection is active.
 */
public final class FailedPasswordActivity extends InjectableActivity {
    public final Lazy2 binding;
    public final Lazy2 lazyHelper;
    public FirebaseAnalyticsHelper firebaseAnalyticsHelperUtil;
    public FailedPasswordViewModel viewModel;

    public FailedPasswordActivity() {
        super(0);
        binding = LazyKt.lazy(new ProviderLambda(this, 10));
        lazyHelper = LazyKt.lazy(TimeZoneCheck.timeZoneCheckFn);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created on first access here, so the layout exists before the coroutine
        // below is launched.
        setContentView(((RootBinding) binding.getValue()).rootView);

        // Launched only after the content view is set.
        CoroutineLauncher.launch(d_2.x0(this), null, null, new AuthCameraStart(this, null), 3);
    }

    @Override
    public final void onResume() {
        // The helper must already be set by injection. If it is null, an uninitialized-property
        // exception is thrown and super.onResume() is never reached.
        FirebaseAnalyticsHelper helper = this.firebaseAnalyticsHelperUtil;
        if (helper != null) {
            helper.logEvent(this, "forgot_password_activity_onresume");
            super.onResume();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalyticsHelperUtil");
            throw null;
        }
    }

    @Override
    public final void onPause() {
        FirebaseAnalyticsHelper helper = this.firebaseAnalyticsHelperUtil;
        if (helper != null) {
            helper.logEvent(this, "forgot_password_activity_onpause");
            super.onPause();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalyticsHelperUtil");
            throw null;
        }
    }

    @Override
    public final void onDestroy() {
        // From API 27, the two calls below are used. Below 27, the lock-screen, turn-screen-on and
        // fullscreen window flags are cleared directly. Either way this happens before
        // super.onDestroy().
        if (Build.VERSION.SDK_INT >= 27) {
            a_2.g(this);
            a_2.i(this);
        } else {
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onDestroy();
    }
}
