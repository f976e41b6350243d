package com.gardevex.antitheftalarm.ui.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Receives "COUNTDOWN_UPDATE" while an alarm counts down and shows the seconds left (long extra
 * "remaining"): kind 4 on the PIN screen's heading, any other kind on the sensor-detected timer.
 */
class CountdownReceiver(private val fragment: Fragment, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val remaining = intent?.getLongExtra("remaining", 0L)?.toString() ?: return
        when (kind) {
            4 -> (fragment as AuthenticationFragment).getBinding().pinHeading.text = remaining
            else -> (fragment as SensorDetectedFragment).binding.timerText.text = remaining
        }
    }
}
