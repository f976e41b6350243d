/*
 * One receiver class serves two roles, chosen by sensorType. Type 0 watches charger actions,
 * headset unplug and a full battery. Any other value watches the service's Wi-Fi action list. Each
 * match calls the service's triggerAlarm with a detection label, and each feature is also gated by
 * the service's enabled flags.
 */
package antitheft.detection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gardevex.antitheftalarm.services.SensorDetectionService;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DetectionBroadcastReceiver extends BroadcastReceiver {
	public final int sensorType;
	public final SensorDetectionService service;

	public DetectionBroadcastReceiver(SensorDetectionService service, int sensorType) {
		this.sensorType = sensorType;
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		int receiverType = this.sensorType;
		SensorDetectionService detectionService = this.service;
		String action = null;
		switch (receiverType) {
			case (0): {
				Intrinsics.checkNotNullParameter(context, "context");
				// The action list comes from a Lazy on the service. A null intent yields a null
				// action, which matches only if the list contains null.
				if (detectionService.chargerEnabled && ((List) detectionService.chargerActions.getValue()).contains(intent != null ? intent.getAction() : null)) {
					detectionService.triggerAlarm("ChargerDetection");
				}

				// A state extra of 0 is an unplug. The default of -1 means an intent without the
				// extra never matches. The intent is known to be non-null here because areEqual
				// already matched a non-null action.
				if (detectionService.handsFreeEnabled && Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.intent.action.HEADSET_PLUG") && intent.getIntExtra("state", -1) == 0) {
					detectionService.triggerAlarm("HandsFreeDetection");
				}

				// Only the raw level extra of exactly 100 triggers: 99 does not, and a missing
				// extra defaults to 0.
				if (detectionService.batteryFullEnabled && Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.intent.action.BATTERY_CHANGED") && intent.getIntExtra("level", 0) == 100) {
					detectionService.triggerAlarm("BatteryFullDetection");
				}
				return;
			}
			default: {
				Intrinsics.checkNotNullParameter(context, "context");
				// The Wi-Fi state broadcast is sticky: the copy delivered at registration is no change.
				if (isInitialStickyBroadcast()) {
					return;
				}
				// The action list is read from the service's Lazy on every broadcast.
				List actions = (List) detectionService.watchedActions.getValue();
				if (intent != null) {
					action = intent.getAction();
				}

				if (actions.contains(action)) {
					detectionService.triggerAlarm("WifiDetection");
				}
				return;
			}
		}
	}
}
