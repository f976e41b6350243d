/*
 * Chooses where the premium screen goes next: a non-null label navigates to the sensor screen and
 * a null label runs back navigation. Both mode branches behave the same, and invoke always returns
 * Unit.
 */
package app.premium.ui

import com.gardevex.antitheftalarm.ui.fragments.premium.PremiumFragment

class TrialLabelAction(private val label: String?, private val fragment: PremiumFragment, private val mode: Int) : () -> Any {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                if (label != null) {
                    app.alarm.UiHelpers.navigateToSensor(fragment)
                } else {
                    app.alarm.UiHelpers.handleBackNavigation(fragment)
                }
            }
            else -> {
                if (label != null) {
                    app.alarm.UiHelpers.navigateToSensor(fragment)
                } else {
                    app.alarm.UiHelpers.handleBackNavigation(fragment)
                }
            }
        }
        return Unit
    }
}
