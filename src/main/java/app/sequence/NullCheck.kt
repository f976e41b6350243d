/*
 * Function object that reports whether its single argument is null.
 */
package app.sequence

object NullCheck : Function1<Any?, Boolean> {
    override fun invoke(any: Any?): Boolean {
        return any == null
    }
}
