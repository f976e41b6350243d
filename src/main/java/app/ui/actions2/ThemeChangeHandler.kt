/*
 * Reacts to theme change signals from settings, and the constructor used sets the variant. Variant
 * 0 applies dark mode for any string it receives. Variant 1 reads the string as an interstitial ad
 * event. On on_impression it shows a loading dialog stored in UiHelpers. Every other event applies
 * dark mode, and on_dismissed then also hides the loading dialog from a coroutine.
 */
package app.ui.actions2

import android.app.AlertDialog
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.ui.fragments.SettingsFragment
import app.alarm.UiHelpers
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.util2.CommonUtils

class ThemeChangeHandler : Function1<String, Unit> {
    val variant: Int
    val fragment: SettingsFragment
    val activity: FragmentActivity
    val recreate: Boolean

    /**
     * The two constructors differ only in parameter order. Passing activity before recreate
     * selects variant 1.
     */
    constructor(fragment: SettingsFragment, activity: FragmentActivity, recreate: Boolean) {
        variant = 1
        this.fragment = fragment
        this.activity = activity
        this.recreate = recreate
    }

    /**
     * Passing recreate before activity selects variant 0.
     */
    constructor(fragment: SettingsFragment, recreate: Boolean, activity: FragmentActivity) {
        variant = 0
        this.fragment = fragment
        this.recreate = recreate
        this.activity = activity
    }

    override fun invoke(p1: String) {
        when (variant) {
            0 -> SettingsFragment.setDarkMode(fragment, activity, recreate)

            else -> {
                if (p1 == "on_impression") {
                    fragment.firebaseAnalyticsHelper.logEvent(activity, "settings_activity_interstitial")
                    val message = activity.resources.getString(R.string.applying_theme)
                    val view = LayoutInflater.from(activity).inflate(R.layout.sensor_dialog_loading, null)
                    // Show a non-cancelable loading dialog while the theme is applied
                    val dialog = AlertDialog.Builder(activity).create()
                    // The new dialog is stored in the shared UiHelpers.loadingDialog, and the
                    // lines below configure it through that field rather than through the local
                    // variable.
                    UiHelpers.loadingDialog = dialog
                    dialog?.setView(view)
                    UiHelpers.loadingDialog?.setCancelable(false)
                    UiHelpers.loadingDialog?.setCanceledOnTouchOutside(false)
                    view.findViewById<TextView>(R.id.loading_text)?.text = message.toString()
                    // The window parameters start as a copy of the dialog's current attributes.
                    // They are then sized to wrap content and centred before being written back.
                    val params = WindowManager.LayoutParams()
                    params.copyFrom(UiHelpers.loadingDialog?.window?.attributes)
                    params.width = WindowManager.LayoutParams.WRAP_CONTENT
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT
                    params.gravity = Gravity.CENTER
                    UiHelpers.loadingDialog?.window?.setBackgroundDrawable(ColorDrawable(0))
                    UiHelpers.loadingDialog?.window?.attributes = params
                    if (UiHelpers.loadingDialog?.isShowing == false) {
                        UiHelpers.loadingDialog?.show()
                    }
                }
                // Any event other than on_impression, including on_dismissed, applies the theme.
                // Only on_dismissed also hides the loading dialog, after dark mode has been set.
                if (p1 != "on_impression") {
                    CommonUtils.logWithClassTag(fragment, "changeAppTheme called --> $p1")
                    SettingsFragment.setDarkMode(fragment, activity, recreate)
                    if (p1 == "on_dismissed") {
                        // The hide runs in a coroutine on the activity's lifecycle scope, which is
                        // cancelled when the activity is destroyed.
                        activity.lifecycleScope.launch { UiHelpers.hideLoadingDialog() }
                    }
                }
            }
        }
    }
}
