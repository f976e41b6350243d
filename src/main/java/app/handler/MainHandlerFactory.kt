/*
 * Creates a main-looper Handler once, when the file loads; handlerContext stays null if creating
 * it throws.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

private val handlerContext = try {
    HandlerContext(Looper.getMainLooper().createHandler())
} catch (e: Throwable) {
    null
}

internal fun Looper.createHandler(): Handler {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // From Android P, createAsync is called by reflection; on earlier versions the hidden
        // constructor with async set to true is tried, falling back to a plain synchronous
        // Handler.
        Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, this) as Handler
    } else {
        try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            ).newInstance(this, null, true)
        } catch (e: NoSuchMethodException) {
            Handler(this)
        }
    }
}

@Volatile
private var choreographer: Choreographer? = null
