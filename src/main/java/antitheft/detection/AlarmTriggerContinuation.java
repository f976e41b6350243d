package antitheft.detection;

import app.alarm.PrefsManager;

import android.content.Intent;

import com.gardevex.antitheftalarm.services.SensorDetectionService;
import com.gardevex.antitheftalarm.ui.activities.MainActivity;

import ih.b0_2;

import lg.x_2;

import yg.p_2;

public final class AlarmTriggerContinuation extends rg.i_2 implements p_2 {
	public final SensorDetectionService service;
	public final String detectedSensor;

	public AlarmTriggerContinuation(SensorDetectionService sensorDetectionService, String sensor, pg.e_2 completion) {
		super(2, completion);
		this.service = (sensorDetectionService);
		this.detectedSensor = sensor;
	}

	@Override
	public final pg.e_2 create(Object value, pg.e_2 completion) {
		return new AlarmTriggerContinuation(service, detectedSensor, completion);
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		// Runs the body synchronously on a new instance and returns the same x_2.a value.
		AlarmTriggerContinuation continuation = (AlarmTriggerContinuation) create((b0_2) p1, (pg.e_2) p2);
		x_2 unit = x_2.a;
		continuation.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object o) {
		ze.f_2.O(o);
		PrefsManager manager = PrefsManager.INSTANCE;
		SensorDetectionService detectionService = service;
		// While AlarmTriggered is set, nothing is saved, started or opened.
		if (!PrefsManager.getBooleanPref(detectionService, "AlarmTriggered")) {
			PrefsManager.saveStringPref(detectionService, "detectedSensor", detectedSensor);
			PrefsManager.saveBooleanPref(detectionService, "isAlarmStartedRinging", true);
			int flags = SensorDetectionService.DEFAULT_FLAGS;
			// The stored seconds become milliseconds, e.g. 30 becomes 30000.
			long durationMillis = PrefsManager.getSensorDeactivateTime(detectionService) * 1000L;
			AlarmTimer timer = new AlarmTimer(durationMillis, detectionService);
			timer.start();
			// The running timer is kept on the service as its current alarmTimer.
			detectionService.alarmTimer = timer;
			Intent activityIntent = detectionService.activityIntent;
			// Without an activity intent the prefs are saved and the timer runs, but no screen is
			// opened.
			if (activityIntent != null) {
				activityIntent.setFlags(335577088);
				MainActivity.alarmTriggered = true;
				detectionService.startActivity(activityIntent);
			}
		}
		return x_2.a;
	}
}
