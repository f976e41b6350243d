package antitheft.detection;

import android.app.Notification;
import android.content.Context;

import lg.m_2;

import app.startup.ActionHandler;

public final class AlarmNotificationProvider {
	public final Context context;
	public final m_2 lazyNotification;

	public AlarmNotificationProvider(Context context) {
		ze.f_2.f(context, "context");
		this.context = context;
		q4.a_2.g0(new NotificationLazyInitializer(this, 1));
		this.lazyNotification = q4.a_2.g0(new NotificationLazyInitializer(this, 2));
	}

	/**
	 * Each call constructs fresh initializers for this provider; the resulting value is cast to
	 * Notification.
	 */
	public final Notification getNotification() {
		final m_2 baseLazy = q4.a_2.g0(new NotificationLazyInitializer(this, 0));
		final Object value = q4.a_2.g0(new ActionHandler(5, this, baseLazy)).getValue();
		ze.f_2.e(value, "<get-value>(...)");
		return (Notification) value;
	}
}
