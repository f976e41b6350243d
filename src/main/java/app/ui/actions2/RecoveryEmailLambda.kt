package app.ui.actions2

import app.alarm.UiHelpers
import app.databinding.PinEntryBinding
import com.gardevex.antitheftalarm.ui.fragments.UpdateRecoveryEmailFragment
import kotlin.jvm.internal.Lambda

class RecoveryEmailLambda(
    val _this: UpdateRecoveryEmailFragment,
    val id: Int
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Id 0 builds the binding. Any other id passes the fragment to handleDeepLinkIntent and
     * returns Unit.
     */
    override fun invoke(): Any? {
        when (id) {
            0 -> {
                // Inflated with no parent, so the root is not attached.
                return PinEntryBinding.inflate(_this.layoutInflater)
            }

            else -> {
                UiHelpers.handleDeepLinkIntent(_this)
                return Unit
            }
        }
    }

}
