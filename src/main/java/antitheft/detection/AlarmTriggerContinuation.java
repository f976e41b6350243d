/*
 * Coroutine body run when a sensor fires. If the service's activation timer is idle and the
 * "AlarmTriggered" pref is false, it records which sensor fired and marks the alarm as ringing. It
 * then starts an AlarmTimer for the configured deactivate time and opens the service's activity
 * intent. create copies the service and sensor label into a new instance, and invoke runs that
 * instance's body straight away.
 */
package antitheft.detection;

import app.alarm.PrefsManager;

import android.content.Intent;

import com.gardevex.antitheftalarm.services.SensorDetectionService;
import com.gardevex.antitheftalarm.ui.activities.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class AlarmTriggerContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
	public final SensorDetectionService service;
	public final String detectedSensor;

	/**
	 * Arity 2 matches Function2: a coroutine scope and a continuation.
	 */
	public AlarmTriggerContinuation(SensorDetectionService sensorDetectionService, String sensor, Continuation completion) {
		super(2, completion);
		this.service = (sensorDetectionService);
		this.detectedSensor = sensor;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		// The incoming value is ignored; each run gets its own instance carrying the same service
		// and sensor label.
		return new AlarmTriggerContinuation(service, detectedSensor, completion);
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		// Runs the body synchronously on a new instance and returns Unit.
		AlarmTriggerContinuation continuation = (AlarmTriggerContinuation) create((CoroutineScope) p1, (Continuation) p2);
		Unit unit = Unit.INSTANCE;
		continuation.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object o) {
		// If the coroutine was resumed with a failure, it is rethrown here before any pref is
		// touched.
		ResultKt.throwOnFailure(o);
		PrefsManager manager = PrefsManager.INSTANCE;
		SensorDetectionService detectionService = service;
		// Inside the activation timer nothing rings.
		if (detectionService.activationTimerRunning()) {
			return Unit.INSTANCE;
		}
		// Once "AlarmTriggered" is true, later detections do nothing, so no second timer is
		// started and the activity is not launched again.
		if (!PrefsManager.getBooleanPref(detectionService, "AlarmTriggered")) {
			PrefsManager.setStringPref(detectionService, "detectedSensor", detectedSensor);
			// The pref is written on another thread; the ring at the end of the window reads this.
			detectionService.detectedSensor = detectedSensor;
			PrefsManager.setBooleanPref(detectionService, "isAlarmStartedRinging", true);
			int flags = SensorDetectionService.DEFAULT_FLAGS;
			// The pref holds seconds. Multiplying by 1000L does the math in long, so 30 becomes
			// 30000 ms without int overflow.
			long durationMillis = PrefsManager.getSensorDeactivateTime(detectionService) * 1000L;
			AlarmTimer timer = new AlarmTimer(durationMillis, detectionService);
			timer.start();
			// The service keeps a reference to the running timer.
			detectionService.alarmTimer = timer;
			Intent activityIntent = detectionService.activityIntent;
			if (activityIntent != null) {
				// The intent's flags are replaced with a fixed set before the activity is started
				// from the service.
				activityIntent.setFlags(335577088);
				// The static flag is set before startActivity, so it is already true when the
				// activity is launched.
				MainActivity.alarmTriggered = true;
				detectionService.startActivity(activityIntent);
			}
		}
		return Unit.INSTANCE;
	}
}
