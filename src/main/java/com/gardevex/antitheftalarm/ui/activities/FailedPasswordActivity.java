/*
 * Screen opened by AdminReceiver after a failed unlock. On create it shows a lazily built
 * binding's root and launches an AuthCameraStart coroutine on its lifecycle scope, so that
 * coroutine is cancelled when the activity is destroyed. Resume and pause each log an analytics
 * event, and destroy clears the show-when-locked and turn-screen-on state. The analytics helper
 * must be set before onResume, or those lifecycle calls throw.
 */
package com.gardevex.antitheftalarm.ui.activities;

import app.callbacks.ProviderLambda;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;

import app.analytics.FirebaseAnalyticsHelper;

import androidx.lifecycle.LifecycleOwnerKt;

import app.antitheft.intruder.AuthCameraStart;
import app.antitheft.intruder.InjectableActivity;
import app.databinding.RootBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FailedPasswordActivity extends InjectableActivity {
    public final Lazy binding;
    public FirebaseAnalyticsHelper firebaseAnalyticsHelperUtil;

    public FailedPasswordActivity() {
        super(0);
        binding = LazyKt.lazy(new ProviderLambda(this, 10));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created here on first access, so it exists before the coroutine below
        // starts.
        setContentView(((RootBinding) binding.getValue()).root);

        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AuthCameraStart(this));
    }

    @Override
    public final void onResume() {
        FirebaseAnalyticsHelper helper = this.firebaseAnalyticsHelperUtil;
        if (helper != null) {
            helper.logEvent(this, "forgot_password_activity_onresume");
            super.onResume();
        } else {
            // An unset helper throws UninitializedPropertyAccessException, and super.onResume is
            // then never called.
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
        // From API 27 the activity methods replace the window flags; older versions clear the
        // flags directly, and they also drop the fullscreen flag.
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(false);
            setTurnScreenOn(false);
        } else {
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onDestroy();
    }
}
