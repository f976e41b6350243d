package app.ui.actions2

import android.app.Dialog
import app.alarm.UiHelpers
import app.databinding.AuthenticationFragmentBinding
import app.databinding.WrongPinDialogBinding
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.ui.fragments.AuthenticationFragment

/**
 * Runs one of several actions picked by kind. Kind 0 binds the PIN screen, 1 goes to settings, 2
 * dismisses the wrong-PIN dialog, 3 inflates that dialog's binding, and any other kind creates a
 * bare Dialog.
 */
class AuthenticationBinder(
    private val fragment: AuthenticationFragment,
    private val kind: Int
) : () -> Any? {

    /**
     * Returns the binding, a Dialog or Unit depending on kind. Kind 0 throws NullPointerException
     * when a required view is absent.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // The layout is inflated with no parent and not attached, so the caller must attach the
            // returned root itself. A missing required view throws NullPointerException.
            0 -> AuthenticationFragmentBinding.inflate(fragment.layoutInflater)

            // Navigates from authenticationFragment to settingsFragment.
            1 -> {
                UiHelpers.navigateIfCurrent(
                    fragment,
                    R.id.authenticationFragment,
                    R.id.settingsFragment
                )
                Unit
            }

            2 -> {
                fragment.getAuthDialog().dismiss()
                Unit
            }

            // Kind 3 inflates the dialog layout with the fragment's inflater and no parent. The
            // fallback Dialog uses the context of the fragment's binding root, so that binding
            // must already exist.
            3 -> WrongPinDialogBinding.inflate(fragment.layoutInflater)
            else -> Dialog(fragment.getBinding().root.context)
        }
    }
}
