package app.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Keeps the splash countdown across view recreation: the total length, what is left of it and the
 * tick step. SplashCountdownTimer stores remainingTime on each tick.
 */
class SplashViewModel : ViewModel() {
    @JvmField
    val totalTime: Long = 5000L

    @JvmField
    var remainingTime: Long = totalTime

    @JvmField
    val tickInterval: Long = 100L

    val totalDuration: Long
        get() = totalTime
}
