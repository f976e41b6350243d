package app.preferences

import androidx.lifecycle.j1_2
import app.dialogs.ActiveDialogHolder
import app.firestore.DivHelper
import java.io.File
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Library kinds (DataStore preferences file check, viewModels lazies, OkHttp handshake) moved
 * unchanged out of app/preferences/DeferredProvider.kt. Kept out of the build.
 */
class DeferredProviderLeftovers(private val kind: Int, private val source: () -> Any?) : () -> Any? {

    override fun invoke(): Any? {
        // The value of kind picks the behaviour. Kinds 4, 6 and 7 run source only for its side
        // effect and return Unit.
        return when (kind) {
            6 -> {
                // The held dialog, if any, is dismissed before source runs.
                DivHelper.progressDialog?.dismiss()
                source()
                Unit
            }
            4 -> {
                ActiveDialogHolder.dialog?.dismiss()
                source()
                Unit
            }
            0 -> {
                val file = source() as File
                // Any extension other than preferences_pb throws IllegalStateException instead of
                // returning the file.
                if (file.extension != "preferences_pb") {
                    error("File extension for file: $file does not match required extension " +
                        "for Preferences file: preferences_pb")
                }
                file
            }
            // These kinds all return source's result cast to j1_2.
            1, 2, 3, 5 -> getStore()
            7 -> {
                source()
                Unit
            }
            // An unverified peer yields an empty list instead of failing.
            else -> try {
                source() as List<*>?
            } catch (e: SSLPeerUnverifiedException) {
                emptyList<Any?>()
            }
        }
    }

    fun getStore(): j1_2 {
        return source() as j1_2
    }
}
