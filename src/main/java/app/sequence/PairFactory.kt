/*
 * Function object combining its two arguments, nulls allowed, into a Pair.
 */
package app.sequence

import kotlin.Pair

object PairFactory : Function2<Any?, Any?, Pair<Any?, Any?>> {
    override fun invoke(firstItem: Any?, secondItem: Any?): Pair<Any?, Any?> {
        return Pair(firstItem, secondItem)
    }
}
