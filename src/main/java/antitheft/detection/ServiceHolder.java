/*
 * Holds one SensorDetectionService reference in a final field and has no behavior of its own.
 */
package antitheft.detection;

import com.gardevex.antitheftalarm.services.SensorDetectionService;

public final class ServiceHolder {
	public final SensorDetectionService service;

	public ServiceHolder(SensorDetectionService sensorDetectionService) {
		this.service = (sensorDetectionService);
	}

}
