package antitheft.detection;

import android.content.Intent;
import android.os.CountDownTimer;

import com.gardevex.antitheftalarm.services.SensorDetectionService;

/**
 * The deactivate window after a detection. Each second the alarm screen gets a
 * "COUNTDOWN_UPDATE" broadcast with the seconds left (0 at the end); when the window ends the
 * service rings the alarm.
 */
public final class AlarmTimer extends CountDownTimer {
	public final SensorDetectionService service;

	public AlarmTimer(long durationMillis, SensorDetectionService service) {
		super(durationMillis, 1000L);
		this.service = service;
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		sendRemaining((millisUntilFinished + 999L) / 1000L);
	}

	@Override
	public final void onFinish() {
		sendRemaining(0);
		service.ringAlarm();
	}

	private void sendRemaining(long seconds) {
		Intent intent = new Intent("COUNTDOWN_UPDATE").setPackage(service.getPackageName());
		service.sendBroadcast(intent.putExtra("remaining", seconds));
	}
}
