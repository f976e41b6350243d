/*
 * Receives device-admin callbacks from the system and logs each one, and only a failed unlock
 * attempt does more than log. On a failed password it checks that PasswordDetectService is running
 * and that the "buttonToggle" boolean preference is set. Only when both hold does it open
 * FailedPasswordActivity in a new task, with a "TakeSelfie" extra of "WrongPassword". Any
 * exception from that check or launch is logged and swallowed, so it never leaves the receiver.
 */
package com.gardevex.antitheftalarm.deviceadmin;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.UserHandle;

import app.alarm.AlarmUtils;
import app.alarm.PrefsManager;

import com.gardevex.antitheftalarm.services.PasswordDetectService;
import com.gardevex.antitheftalarm.ui.activities.FailedPasswordActivity;

import app.util2.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AdminReceiver extends DeviceAdminReceiver {
    /**
     * Prefix for every log line written here; each callback appends its own name to it.
     */
    public final String logTag = "AdminReceiverLogsCheck";

    @Override
    public final void onDisabled(Context context, Intent intent) {
        // Kotlin null checks: a null context or intent throws a NullPointerException before the
        // base class or the log is reached.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onDisabled(context, intent);
        String message = logTag + " onDisabled called";
        CommonUtils.logWithClassTag(this, message);
    }

    @Override
    public final void onEnabled(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onEnabled(context, intent);
        String message = logTag + " onEnabled called";
        CommonUtils.logWithClassTag(this, message);
    }

    @Override
    public final void onPasswordChanged(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onPasswordChanged(context, intent);
        String message = logTag + " onPasswordChanged called";
        CommonUtils.logWithClassTag(this, message);
    }

    @Override
    public final void onPasswordFailed(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onPasswordFailed(context, intent);
        String message = logTag + " onPasswordFailed called";
        CommonUtils.logWithClassTag(this, message);
        try {
            // Both conditions gate the launch, so with the service stopped or the toggle off a
            // wrong password is only logged.
            if (AlarmUtils.INSTANCE.isServiceRunning(context, PasswordDetectService.class)) {
                PrefsManager manager = PrefsManager.INSTANCE;
                boolean flag = PrefsManager.getBooleanPref(context, "buttonToggle");
                if (flag) {
                    Intent intent2 = new Intent(context, FailedPasswordActivity.class);
                    // A receiver's context is not an activity, so starting an activity from it
                    // needs NEW_TASK or the platform throws.
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent2.putExtra("TakeSelfie", "WrongPassword");
                    context.startActivity(intent2);
                }
            }
        } catch (Exception e) {
            // Reached if the service check, the preference read or startActivity throws; the
            // receiver logs and returns normally.
            String message2 = logTag + " onPasswordFailed   " + e;
            CommonUtils.logWithClassTag(this, message2);
            e.printStackTrace();
        }
    }

    @Override
    public final void onPasswordSucceeded(Context context, Intent intent, UserHandle user) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        Intrinsics.checkNotNullParameter(user, "user");
        super.onPasswordSucceeded(context, intent, user);
        String message = logTag + " onPasswordSucceeded called";
        CommonUtils.logWithClassTag(this, message);
    }
}
