/*
 * Holds one shared callback that ignores the Context it receives and always returns an empty list.
 */
package app.startup

import android.content.Context
import kotlin.jvm.internal.Lambda

class ContextCallback(arity: Int) : Lambda<List<Nothing>>(arity), Function1<Context, List<Nothing>> {
    override fun invoke(context: Context): List<Nothing> = emptyList()

    companion object {
        @JvmField
        val instance = ContextCallback(1)
    }
}
