/*
 * Builds the recovery-email settings view binding, or navigates back to settings, depending on the
 * integer type fixed at construction. For type 0, invoke inflates the layout and checks each
 * required child in turn, stopping at the first one missing. It then wraps the root, the app bar
 * binding, the toggle image and the change-email layout in an ImageOverlayBinding. Every other
 * type navigates and returns Unit.
 */
package app.ui.actions2

import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import app.alarm.UiHelpers
import app.databinding.AppbarBinding
import app.databinding.ImageOverlayBinding
import app.databinding.ViewFinder as ViewLookup
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.ui.fragments.RecoveryEmailSettingFragment
import kotlin.jvm.internal.Lambda

class RecoveryEmailSettingLambda(val recoveryEmailFragment: RecoveryEmailSettingFragment, val type: Int) :
    Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        when (type) {
            0 -> {
                // The layout is inflated with no parent and is not attached, so the caller decides
                // where the returned root goes.
                val root = recoveryEmailFragment.layoutInflater.inflate(R.layout.fragment_recovery_email_setting, null, false)
                val appbarMain = ViewLookup.findChildViewById(R.id.appbar_main, root)
                if (appbarMain == null) {
                    // getResourceName gives the full name, such as <package>:id/appbar_main, so
                    // the exception message names the exact missing ID.
                    val missingId = root.resources.getResourceName(R.id.appbar_main)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }

                val toolbarView = AppbarBinding.bind(appbarMain)
                // The nullable cast keeps a missing view as null for the check below. A view of
                // another class under this ID throws ClassCastException before that check runs.
                val btnRecoveryEmailToggle = ViewLookup.findChildViewById(R.id.btnRecoveryEmailToggle, root) as ImageView?
                if (btnRecoveryEmailToggle == null) {
                    val missingId = root.resources.getResourceName(R.id.btnRecoveryEmailToggle)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }

                val changeRecoveryEmailLayout = ViewLookup.findChildViewById(R.id.change_recovery_email_layout, root) as ConstraintLayout?
                if (changeRecoveryEmailLayout == null) {
                    val missingId = root.resources.getResourceName(R.id.change_recovery_email_layout)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }

                val changeRecoveryEmailTextLayout = ViewLookup.findChildViewById(R.id.change_recovery_email_text_layout, root) as LinearLayout?
                if (changeRecoveryEmailTextLayout == null) {
                    val missingId = root.resources.getResourceName(R.id.change_recovery_email_text_layout)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }

                // This throws ClassCastException if the layout's root is not a ConstraintLayout.
                // It runs only after the first four children were found.
                val mainLayout = root as ConstraintLayout
                val imageView = ViewLookup.findChildViewById(R.id.recovery_email_layout, root) as ConstraintLayout?
                if (imageView == null) {
                    val missingId = root.resources.getResourceName(R.id.recovery_email_layout)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }

                val textView = ViewLookup.findChildViewById(R.id.recovery_email_text_layout, root) as LinearLayout?
                if (textView == null) {
                    val missingId = root.resources.getResourceName(R.id.recovery_email_text_layout)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }

                // The constructor arguments are positional, so their order must match
                // ImageOverlayBinding's parameters.
                return ImageOverlayBinding(mainLayout, toolbarView, btnRecoveryEmailToggle, changeRecoveryEmailLayout)

            }
            else -> {
                // Any type other than 0, such as 1 or -1, navigates from
                // recoveryEmailSettingFragment to settingsFragment.
                UiHelpers.navigateIfCurrent(recoveryEmailFragment, R.id.recoveryEmailSettingFragment, R.id.settingsFragment)
                return Unit
            }
        }
    }

}
