/*
 * Runs as a foreground service, and AdminReceiver checks whether it is running before reacting to
 * a failed unlock. Each start command does one of two things: it stops the service when the
 * intent's action is "STOP_SERVICE", or it promotes the service to the foreground with
 * notification id 1001. That notification comes from a lazily built AlarmNotificationProvider,
 * with the data-sync foreground type from Android Q on. The Hilt component is created on demand
 * under a lock, and onCreate goes through inject so the component is touched once before
 * super.onCreate. It cannot be bound, since onBind returns null.
 */
package com.gardevex.antitheftalarm.services;

import app.callbacks.ProviderLambda;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Build.VERSION_CODES;
import android.os.IBinder;

import androidx.core.app.ServiceCompat;

import antitheft.detection.AlarmNotificationProvider;
import antitheft.detection.ServiceEntryPoint;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.util2.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordDetectService extends Service implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that a manager published inside the lock is seen by threads taking the unlocked
     * fast path in generatedComponent.
     */
    public volatile ServiceComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;
    /**
     * Built on the first getValue in onStartCommand, so the provider lambda first runs on the
     * first start; later starts reuse that provider.
     */
    public final Lazy notificationLazy;

    public PasswordDetectService() {
        notificationLazy = LazyKt.lazy(new ProviderLambda(this, 9));
    }

    public final void inject() {
        // The flag makes the component lookup happen once, while super.onCreate still runs on
        // every call.
        if (!injected) {
            injected = true;
            // Only touches the component; the service has no injected members
            ((ServiceEntryPoint) generatedComponent()).getClass();
        }
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: once set, the outer check skips the lock, and the inner check
        // stops two racing threads from each creating a manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        inject();
    }

    @Override
    public final void onDestroy() {
        CommonUtils.logWithClassTag(this, "PasswordDetection Service is destroyed");
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips both the base call and the stop check and falls through to the
        // foreground promotion.
        if (intent != null) {
            super.onStartCommand(intent, flags, startId);
        }

        if (intent != null) {
            final String action = intent.getAction();

            if (action != null && action.equals("STOP_SERVICE")) {
                stopForeground(true);
                // stopSelfResult only stops the service if startId is the latest start, so a newer
                // start request keeps it alive.
                stopSelfResult(startId);
                return START_NOT_STICKY;
            }
        }
        final int currVersion = Build.VERSION.SDK_INT;

        if (currVersion >= VERSION_CODES.Q) {
            final Notification noti = ((AlarmNotificationProvider) notificationLazy.getValue()).getNotification();
            if (currVersion >= VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ServiceCompat.startForeground(this, 1001, noti, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            } else if (currVersion >= VERSION_CODES.Q) {
                ServiceCompat.startForeground(this, 1001, noti, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            } else {
                startForeground(1001, noti);
            }
        } else {
            startForeground(1001, ((AlarmNotificationProvider) notificationLazy.getValue()).getNotification());
        }

        // If the process is killed, the system restarts the service and delivers the last intent
        // again, so the foreground promotion runs again.
        return START_REDELIVER_INTENT;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        return null;
    }
}
