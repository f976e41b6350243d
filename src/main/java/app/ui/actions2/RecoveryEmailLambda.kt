/*
 * For id 0, inflates the recovery email screen into a PinEntryBinding, checking the required
 * children one by one. Any other id passes the fragment to a deep-link handler and returns Unit. A
 * missing child stops the chain, and its tracked id is reported in the thrown exception.
 */
package app.ui.actions2

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.alarm.UiHelpers
import app.databinding.AppbarBinding
import app.databinding.ViewFinder
import app.databinding.PinEntryBinding
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.ui.fragments.UpdateRecoveryEmailFragment
import kotlin.jvm.internal.Lambda

class RecoveryEmailLambda(
    val _this: UpdateRecoveryEmailFragment,
    val id: Int
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        when (id) {
            0 -> {
                // A null parent and attachToRoot false leave the root detached, and its XML layout
                // params are not generated.
                val view = _this.layoutInflater.inflate(R.layout.fragment_update_recovery_email, null, false)
                // Tracks the view id reported when a required child is missing
                var missingId = R.id.appbar_main
                // The app bar is found as a plain view and then bound into its own AppbarBinding
                // before the remaining checks run.
                val appbar = ViewFinder.findChildViewById(R.id.appbar_main, view)
                if (appbar != null) {
                    val appbarBinding = AppbarBinding.bind(appbar)
                    // missingId moves ahead before each lookup. If btnUpdateEmail is absent, the
                    // message names btnUpdateEmail, not appbar_main.
                    missingId = R.id.btnUpdateEmail
                    val button = ViewFinder.findChildViewById(R.id.btnUpdateEmail, view) as Button?
                    if (button != null) {
                        missingId = R.id.edtCurrentEmail
                        val currentEmail = ViewFinder.findChildViewById(R.id.edtCurrentEmail, view) as EditText?
                        if (currentEmail != null) {
                            missingId = R.id.edtNewEmail
                            val newEmail = ViewFinder.findChildViewById(R.id.edtNewEmail, view) as EditText?
                            if (newEmail != null) {
                                missingId = R.id.edtReEnterEmail
                                val reEnterEmail = ViewFinder.findChildViewById(R.id.edtReEnterEmail, view) as EditText?
                                if (reEnterEmail != null) {
                                    // The root must be a ConstraintLayout or this cast throws
                                    // ClassCastException.
                                    val layout = view as ConstraintLayout
                                    missingId = R.id.pin_heading
                                    // pin_heading is required but is not kept in the binding.
                                    if ((ViewFinder.findChildViewById(R.id.pin_heading, view) as TextView?) != null) {
                                        // The arguments follow the PinEntryBinding constructor
                                        // order: root, app bar, button, then the current, new and
                                        // re-entered email fields.
                                        return PinEntryBinding(
                                            layout,
                                            appbarBinding,
                                            button,
                                            currentEmail,
                                            newEmail,
                                            reEnterEmail
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only after a null lookup. The full resource name in the message points
                // to the absent view, and getResourceName throws if the id is not a resource.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            else -> {
                // Any non-zero id runs the deep-link handler on the fragment.
                UiHelpers.handleDeepLinkIntent(_this)
                return Unit
            }
        }
    }

}
