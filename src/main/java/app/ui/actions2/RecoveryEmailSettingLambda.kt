package app.ui.actions2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import app.alarm.UiHelpers
import app.databinding.ImageOverlayBinding
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.ui.fragments.RecoveryEmailSettingFragment
import kotlin.jvm.internal.Lambda

/**
 * Type 0 binds the recovery email settings layout. Any other type returns from this screen to
 * settings and yields Unit.
 */
class RecoveryEmailSettingLambda(val recoveryEmailFragment: RecoveryEmailSettingFragment, val type: Int) :
    Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        when (type) {
            0 -> {
                val root = recoveryEmailFragment.layoutInflater.inflate(R.layout.fragment_recovery_email_setting, null, false)
                val appbarMain = root.findViewById<View>(R.id.appbar_main)
                if (appbarMain == null) {
                    val missingId = root.resources.getResourceName(R.id.appbar_main)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }

                val toolbarView = com.google.android.material.datepicker.c_2.a(appbarMain)
                val btnRecoveryEmailToggle = root.findViewById<View>(R.id.btnRecoveryEmailToggle) as ImageView?
                if (btnRecoveryEmailToggle == null) {
                    val missingId = root.resources.getResourceName(R.id.btnRecoveryEmailToggle)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }

                val changeRecoveryEmailLayout = root.findViewById<View>(R.id.change_recovery_email_layout) as ConstraintLayout?
                if (changeRecoveryEmailLayout == null) {
                    val missingId = root.resources.getResourceName(R.id.change_recovery_email_layout)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }

                val changeRecoveryEmailTextLayout = root.findViewById<View>(R.id.change_recovery_email_text_layout) as LinearLayout?
                if (changeRecoveryEmailTextLayout == null) {
                    val missingId = root.resources.getResourceName(R.id.change_recovery_email_text_layout)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }

                val mainLayout = root as ConstraintLayout
                // The recovery email layout and its text layout are only checked for presence.
                // Neither is passed to the binding, but removing either from the layout makes this
                // inflate throw.
                val imageView = root.findViewById<View>(R.id.recovery_email_layout) as ConstraintLayout?
                if (imageView == null) {
                    val missingId = root.resources.getResourceName(R.id.recovery_email_layout)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }

                val textView = root.findViewById<View>(R.id.recovery_email_text_layout) as LinearLayout?
                if (textView == null) {
                    val missingId = root.resources.getResourceName(R.id.recovery_email_text_layout)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }

                // Arguments are positional: the root, the toolbar built from the appbar, the
                // toggle image, and the change-email layout.
                return ImageOverlayBinding(mainLayout, toolbarView, btnRecoveryEmailToggle, changeRecoveryEmailLayout)

            }
            else -> {
                // Navigation is issued with the recovery email settings destination as the source
                // and settings as the target.
                UiHelpers.navigateIfCurrent(recoveryEmailFragment, R.id.recoveryEmailSettingFragment, R.id.settingsFragment)
                return Unit
            }
        }
    }

}
