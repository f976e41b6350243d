package app.ui.actions2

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
                // Inflated with no parent, so the root is not attached.
                return ImageOverlayBinding.inflate(recoveryEmailFragment.layoutInflater)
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
