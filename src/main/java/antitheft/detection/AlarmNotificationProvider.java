/*
 * Builds an Android Notification through Kotlin Lazy wrappers whose initializers are
 * NotificationLazyInitializer objects, each given this provider and an integer selector. The
 * constructor sets up the lazies kept by the instance, and getNotification assembles the
 * Notification from a fresh pair of lazies.
 */
package antitheft.detection;

import android.app.Notification;
import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import app.startup.ActionHandler;

public final class AlarmNotificationProvider {
	public final Context context;
	public final Lazy lazyNotification;

	public AlarmNotificationProvider(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		this.context = context;
		LazyKt.lazy(new NotificationLazyInitializer(this, 1));
		this.lazyNotification = LazyKt.lazy(new NotificationLazyInitializer(this, 2));
	}

	/**
	 * Each call wraps a new NotificationLazyInitializer with selector 0 and passes that Lazy, with
	 * this provider, to an ActionHandler-backed Lazy that is read at once. A null result fails the
	 * not-null check instead of being returned.
	 */
	public final Notification getNotification() {
		final Lazy baseLazy = LazyKt.lazy(new NotificationLazyInitializer(this, 0));
		final Object value = LazyKt.lazy(new ActionHandler(5, this, baseLazy)).getValue();
		Intrinsics.checkNotNullExpressionValue(value, "<get-value>(...)");
		return (Notification) value;
	}
}
