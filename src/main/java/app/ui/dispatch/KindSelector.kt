/*
 * Packs many one-argument functions behind a single integer kind that is fixed at construction.
 * These are type tests on node and enum values, parsing of two string settings into enum
 * constants, and reading the value property of each node type. Shared instances in the companion
 * object each carry one kind, and invoke switches on that kind on every call, so callers pick an
 * instance wherever a Function1 is expected. matches answers the type tests as a plain Boolean
 * without going through invoke. Kinds 17 to 23 repeat the tests of 0 to 6, and 24 to 29 repeat the
 * getters of 9 to 14.
 */
package app.ui.dispatch

import functions.Function1
import kotlin.jvm.internal.Lambda

class KindSelector : Lambda<Any?>, Function1<Any, Any?> {

    /**
     * Selects the branch that both matches and invoke take, and it is never reassigned, so one
     * instance always performs the same function.
     */
    @JvmField
    val kind: Int

    /**
     * Kinds 0 to 6 and 17 to 22 test their listed type. Every other kind falls to the else branch
     * and tests for Marker, so kind 9 reports true only for a Marker.
     */
    fun matches(it: Any): Boolean {
        return when (kind) {
            0  -> it is TextNode
            1  -> it is ImageNode
            2  -> it is ButtonNode
            3  -> it is IconNode
            4  -> it is WrapMode
            5  -> it is Orientation
            6  -> it is Marker
            17 -> it is TextNode
            18 -> it is ImageNode
            19 -> it is ButtonNode
            20 -> it is IconNode
            21 -> it is WrapMode
            22 -> it is Orientation
            else -> it is Marker
        }
    }

    /**
     * Any kind without its own case, such as 29, reaches the final else branch and reads
     * Orientation's value, so any other argument type throws ClassCastException.
     */
    override fun invoke(p1: Any): Any? {
        when (kind) {
            // The comparison is exact and case-sensitive: "wrap" gives WRAP, "Wrap" gives null,
            // and a non-String argument fails the cast.
            7  -> { val s = p1 as String; return if (s == "no_wrap") WrapMode.NO_WRAP else if (s == "wrap") WrapMode.WRAP else null }
            // Follows the same pattern with three accepted words, and any other string returns
            // null.
            8  -> { val s = p1 as String; return if (s == "vertical") Orientation.VERTICAL else if (s == "horizontal") Orientation.HORIZONTAL else if (s == "overlap") Orientation.OVERLAP else null }
            // Value getters
            9  -> { val t = p1 as TextNode;    return t.value }
            // Each getter casts before reading, so a wrong node type throws ClassCastException
            // instead of returning null.
            10 -> { val u = p1 as ImageNode;   return u.value }
            11 -> { val h = p1 as ButtonNode;  return h.value }
            12 -> { val i = p1 as IconNode;    return i.value }
            13 -> { val y = p1 as WrapMode;    return y.value }
            14 -> { val z = p1 as Orientation; return z.value }
            15 -> { val q = p1 as Holder;      return q.value }
            16 -> { val k = p1 as Marker;      return k.value }
            24 -> { val t = p1 as TextNode;    return t.value }
            25 -> { val u = p1 as ImageNode;   return u.value }
            26 -> { val h = p1 as ButtonNode;  return h.value }
            27 -> { val i = p1 as IconNode;    return i.value }
            28 -> { val y = p1 as WrapMode;    return y.value }
            // Type tests return a boxed Boolean through the Any? result, which agrees with what
            // matches gives for the same kind.
            0  -> return p1 is TextNode
            1  -> return p1 is ImageNode
            2  -> return p1 is ButtonNode
            3  -> return p1 is IconNode
            4  -> return p1 is WrapMode
            5  -> return p1 is Orientation
            6  -> return p1 is Marker
            17 -> return p1 is TextNode
            18 -> return p1 is ImageNode
            19 -> return p1 is ButtonNode
            20 -> return p1 is IconNode
            21 -> return p1 is WrapMode
            22 -> return p1 is Orientation
            23 -> return p1 is Marker
            else -> { val z = p1 as Orientation; return z.value }
        }
    }

    /**
     * super(1) hands Lambda the arity 1, which matches the single parameter of invoke.
     */
    constructor(i: Int) : super(1) {
        this.kind = i
    }

    companion object {
        /**
         * Instances are built once and shared, and since their only state is the fixed kind, any
         * caller can reuse them.
         */
        @JvmField val IS_TEXT_NODE:              KindSelector = KindSelector(0)
        @JvmField val IS_IMAGE_NODE:             KindSelector = KindSelector(1)
        @JvmField val IS_BUTTON_NODE:            KindSelector = KindSelector(2)
        @JvmField val IS_ICON_NODE:              KindSelector = KindSelector(3)
        @JvmField val IS_WRAP_MODE:              KindSelector = KindSelector(4)
        @JvmField val IS_ORIENTATION:            KindSelector = KindSelector(5)
        @JvmField val IS_MARKER:                 KindSelector = KindSelector(6)
        @JvmField val PARSE_WRAP_MODE:           KindSelector = KindSelector(7)
        @JvmField val PARSE_ORIENTATION:         KindSelector = KindSelector(8)
        // Value getters
        @JvmField val GET_TEXT_NODE_VALUE:       KindSelector = KindSelector(9)
        @JvmField val GET_IMAGE_NODE_VALUE:      KindSelector = KindSelector(10)
        @JvmField val GET_BUTTON_NODE_VALUE:     KindSelector = KindSelector(11)
        @JvmField val GET_ICON_NODE_VALUE:       KindSelector = KindSelector(12)
        @JvmField val GET_WRAP_MODE_VALUE:       KindSelector = KindSelector(13)
        @JvmField val GET_ORIENTATION_VALUE:     KindSelector = KindSelector(14)
        @JvmField val GET_HOLDER_VALUE:          KindSelector = KindSelector(15)
        @JvmField val GET_MARKER_VALUE:          KindSelector = KindSelector(16)
        // Second set of type checks and value getters
        @JvmField val IS_TEXT_NODE_LATE:         KindSelector = KindSelector(17)
        @JvmField val IS_IMAGE_NODE_LATE:        KindSelector = KindSelector(18)
        @JvmField val IS_BUTTON_NODE_LATE:       KindSelector = KindSelector(19)
        @JvmField val IS_ICON_NODE_LATE:         KindSelector = KindSelector(20)
        @JvmField val IS_WRAP_MODE_LATE:         KindSelector = KindSelector(21)
        @JvmField val IS_ORIENTATION_LATE:       KindSelector = KindSelector(22)
        @JvmField val IS_MARKER_LATE:            KindSelector = KindSelector(23)
        @JvmField val GET_TEXT_NODE_VALUE_LATE:  KindSelector = KindSelector(24)
        @JvmField val GET_IMAGE_NODE_VALUE_LATE: KindSelector = KindSelector(25)
        @JvmField val GET_BUTTON_NODE_VALUE_LATE: KindSelector = KindSelector(26)
        @JvmField val GET_ICON_NODE_VALUE_LATE:  KindSelector = KindSelector(27)
        @JvmField val GET_WRAP_MODE_VALUE_LATE:  KindSelector = KindSelector(28)
        /**
         * Kind 29 has no case of its own in invoke and is served by the else branch, so it behaves
         * exactly like kind 14.
         */
        @JvmField val GET_ORIENTATION_VALUE_LATE: KindSelector = KindSelector(29)
    }
}
