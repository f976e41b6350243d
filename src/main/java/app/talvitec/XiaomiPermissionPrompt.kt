/*
 * Handles the end of the fragment's permission dialog: it always dismisses the dialog first. It
 * navigates back unless isXiaomi and needsSettings are both true. Otherwise it may show the
 * display-over-apps permission dialog, wired to the fragment's settingsLauncher.
 */
package app.talvitec

import androidx.fragment.app.FragmentActivity
import callbacks.ShareCallback
import com.google.android.play.core.appupdate.b_2
import com.gardevex.antitheftalarm.ui.fragments.talviTec.TalviTecFragment
import app.permission.dialogs.XiaomiDisplayOverAppsPermissionFragment

class XiaomiPermissionPrompt(
    private val fragment: TalviTecFragment,
    private val isXiaomi: Boolean,
    private val needsSettings: Boolean,
    private val activity: FragmentActivity
) : () -> Unit {

    override fun invoke() {
        val f1 = fragment
        f1.permissionDialog().dismiss()

        if (!isXiaomi) {
            TalviTecFragment.navigateBack(f1)
            return
        }

        if (!needsSettings) {
            TalviTecFragment.navigateBack(f1)
            return
        }

        val i = activity
        val fA = b_2.V(10020, i)
        // When the b_2.V check returns true, nothing more happens: no dialog and no navigation.
        if (!fA) {
            val q = f1.settingsLauncher
            XiaomiDisplayOverAppsPermissionFragment().apply {
                callback = ShareCallback(4, i, q, f1)
            }.show(i.supportFragmentManager, "XiaomiPermissionDialogBottomSheetFragment")
        }
    }
}
