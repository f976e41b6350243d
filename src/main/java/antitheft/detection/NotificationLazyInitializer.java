/*
 * Supplies one piece of the "protection enabled" notification each time invoke is called, and
 * kind, fixed at construction, decides which piece. Kind 0 gives the tap intent, kind 1 the
 * notification manager, and any other kind makes sure the channel exists and returns its id.
 */
package antitheft.detection;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.antitheftalarm.donttouchmyphone.phonesecurity.R;
import com.gardevex.antitheftalarm.ui.activities.MainActivity;

import kotlin.jvm.functions.Function0;

/**
 * The lazy parts of the "protection enabled" notification: kind 0 the tap intent that opens the
 * app from the notification, 1 the notification manager, 2 the channel id (creating the channel).
 */
public final class NotificationLazyInitializer implements Function0 {
	public final AlarmNotificationProvider provider;
	public final int kind;

	public NotificationLazyInitializer(AlarmNotificationProvider provider, int kind) {
		this.provider = provider;
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		Context context = provider.context;
		switch (kind) {
			case 0: {
				Intent intent = new Intent(context, MainActivity.class).putExtra("destination", "from_sensor_notification");
				// NEW_TASK together with CLEAR_TASK starts MainActivity in a fresh task and drops
				// whatever activities were already stacked there.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				// IMMUTABLE keeps the intent from being altered after it is handed out, and
				// UPDATE_CURRENT makes request code 0 carry this intent's extras.
				return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
			}
			case 1:
				return context.getSystemService(Context.NOTIFICATION_SERVICE);
			// Every kind other than 0 or 1 lands here, so kind 2 and any larger value both return
			// the channel id.
			default: {
				String channelId = context.getPackageName() + ".protection";
				// Notification channels exist only from Android 8.0, so older versions get the id
				// without a channel being created.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					NotificationChannel channel = new NotificationChannel(channelId, context.getString(R.string.protection_enabled), NotificationManager.IMPORTANCE_LOW);
					((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
				}
				return channelId;
			}
		}
	}
}
