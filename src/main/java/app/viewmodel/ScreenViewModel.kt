package app.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Shared by the sensor, sensor-detected and exit screens through the nav graph: the tag of the
 * sensor the sensor screen shows (e.g. "MotionDetection").
 */
class ScreenViewModel : ViewModel() {
    var selectedSensor: String = ""
}
