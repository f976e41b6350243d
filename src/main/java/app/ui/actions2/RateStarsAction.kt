/*
 * Handles a star tap in the rating dialog: variants 0 to 3 stand for one to four stars, and any
 * other variant stands for five. Every variant dismisses the dialog, logs an analytics event named
 * with the star count, and then opens the store page. The chosen rating therefore changes only the
 * event name, for example variant 2 logs rate_us_3.0_stars.
 */
package app.ui.actions2

import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.gardevex.antitheftalarm.ui.fragments.SettingsFragment

class RateStarsAction(val dialog: AlertDialog, val fragment: SettingsFragment, val activity: FragmentActivity, val variant: Int) : Function0<Unit> {


    override fun invoke() {
        when (variant) {
            0 -> {
                dialog.dismiss()
                fragment.firebaseAnalyticsHelper.logEvent(activity, "rate_us_1.0_stars")
                SettingsFragment.openStorePage(activity, fragment)
            }

            1 -> {
                dialog.dismiss()
                fragment.firebaseAnalyticsHelper.logEvent(activity, "rate_us_2.0_stars")
                SettingsFragment.openStorePage(activity, fragment)
            }

            2 -> {
                dialog.dismiss()
                fragment.firebaseAnalyticsHelper.logEvent(activity, "rate_us_3.0_stars")
                SettingsFragment.openStorePage(activity, fragment)
            }

            3 -> {
                dialog.dismiss()
                fragment.firebaseAnalyticsHelper.logEvent(activity, "rate_us_4.0_stars")
                SettingsFragment.openStorePage(activity, fragment)
            }


            else -> {
                // The dialog is dismissed first, so it is already closed when the store page
                // opens.
                dialog.dismiss()
                fragment.firebaseAnalyticsHelper.logEvent(activity, "rate_us_5.0_stars")
                SettingsFragment.openStorePage(activity, fragment)
            }
        }
    }
}
