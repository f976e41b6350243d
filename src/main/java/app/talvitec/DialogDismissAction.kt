/*
 * Dismisses a shared dialog when invoked: the first two instances close ActiveDialogHolder.dialog
 * and the third closes DivHelper.progressDialog, each doing nothing while that field is null.
 */
package app.talvitec

import app.dialogholder.ActiveDialogHolder
import app.firestore.DivHelper

class DialogDismissAction(private val mode: Int) : () -> Unit {

    companion object {
        @JvmField
        val primaryDismiss = DialogDismissAction(0)
        @JvmField
        val secondaryDismiss = DialogDismissAction(1)
        @JvmField
        val tertiaryDismiss = DialogDismissAction(2)
    }

    override fun invoke() {
        when (mode) {
            0, 1 -> ActiveDialogHolder.dialog?.dismiss()
            else -> DivHelper.progressDialog?.dismiss()
        }
    }
}
