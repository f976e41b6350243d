package app.preferences

import app.dialogholder.ActiveDialogHolder
import app.firestore.DivHelper

class DeferredProvider(private val kind: Int, private val source: () -> Any?) : () -> Any? {

    override fun invoke(): Any? {
        // The value of kind picks the dialog: 6 the caught-selfie dialog, 4 (and any other) the
        // delete dialog. The held dialog, if any, is dismissed before source runs for its side
        // effect, and Unit is returned.
        return when (kind) {
            6 -> {
                DivHelper.progressDialog?.dismiss()
                source()
                Unit
            }
            else -> {
                ActiveDialogHolder.dialog?.dismiss()
                source()
                Unit
            }
        }
    }
}
