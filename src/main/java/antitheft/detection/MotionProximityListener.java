/*
 * Sensor listener whose role is chosen by sensorType. Type 0 compares the accelerometer's x and y
 * with the previous event. Any other value handles the proximity sensor. Both paths keep their
 * state in fields of the shared SensorDetectionService. After raising the alarm, each path
 * unregisters this listener and clears the service's matching registered flag.
 */
package antitheft.detection;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.gardevex.antitheftalarm.services.SensorDetectionService;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class MotionProximityListener implements SensorEventListener {
	public final int sensorType;
	public final SensorDetectionService service;

	public MotionProximityListener(SensorDetectionService service, int sensorType) {
		this.sensorType = sensorType;
		this.service = service;
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int i) {
		return;
	}

	@Override
	public final void onSensorChanged(SensorEvent sensorEvent) {
		int type = this.sensorType;
		SensorDetectionService detectionService = this.service;
		switch (type) {
			case (0):
				// Only accelerometer events (type 1) are used; events from other sensors are
				// ignored.
				if (sensorEvent != null && sensorEvent.sensor.getType() == 1) {
					float[] values = sensorEvent.values;
					Intrinsics.checkNotNullExpressionValue(values, "values");
					int count = 0;
					int length = values.length;
					List axes;
					// With more than two values only the first two are copied; with two or fewer
					// the whole array becomes the list.
					if (2 < length) {
						// keep only the x and y axes
						ArrayList arrayList = new ArrayList(2);
						float[] array = values;
						int index = 0;

						for (int size = values.length; index < size; ++index) {
							Float boxed = Float.valueOf(array[index]);
							arrayList.add(boxed);
							if (++count == 2) {
								break;
							}
						}
						axes = arrayList;
					} else {
						axes = ArraysKt.toList(values);
					}

					float xValue = ((Number) axes.get(0)).floatValue();
					float yValue = ((Number) axes.get(1)).floatValue();
					// The first event after a reset only stores a baseline and skips the
					// comparison, so that event cannot raise the alarm.
					if (detectionService.motionResetPending) {
						detectionService.proximityThreshold = xValue;
						detectionService.motionThreshold = yValue;
						detectionService.motionResetPending = false;
					} else {
						float deltaX = Math.abs(detectionService.proximityThreshold - xValue);
						float deltaY = Math.abs(detectionService.motionThreshold - yValue);
						// Each axis is compared with the previous event, not the first one. For
						// example, x going from 0.1 to 0.7 gives 0.6 > 0.5 and triggers.
						if (deltaX > 0.5 || deltaY > 0.5) {
							detectionService.triggerAlarm("MotionDetection");
							// Unregistering makes motion fire once, and the flag tells the service
							// the listener is gone.
							SensorManager manager = detectionService.sensorManager;
							if (manager != null) {
								manager.unregisterListener(this, sensorEvent.sensor);
							}
							detectionService.motionListenerRegistered = false;
						}

						// The baseline moves with every event, so small per-event drift never adds
						// up to a trigger.
						detectionService.proximityThreshold = xValue;
						detectionService.motionThreshold = yValue;
					}
				}
				return;
			default:
				// Type 8 is the proximity sensor.
				if (sensorEvent != null && sensorEvent.sensor.getType() == 8) {
					Log.i(detectionService.tag, "onSensorChanged: " + sensorEvent.values[0] + " " + sensorEvent.sensor.getMaximumRange());
					// A reading of 0.0 marks the sensor as covered. A later non-zero reading, such
					// as 0.0 then 5.0, triggers. A non-zero reading without an earlier 0.0 does
					// not.
					if (sensorEvent.values[0] == 0.0F) {
						detectionService.proximityNear = true;
					} else if (detectionService.proximityNear) {
						detectionService.triggerAlarm("ProximityDetection");
						SensorManager manager = detectionService.sensorManager;
						if (manager != null) {
							manager.unregisterListener(this, sensorEvent.sensor);
						}

						detectionService.proximityListenerRegistered = false;
					}
				}
				return;
		}
	}
}
