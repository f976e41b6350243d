/*
 * Lazily iterates values built from a seed and then from each previous value, ending at the first
 * null result.
 */
package app.sequence

import app.sequence.p_2

class GeneratorIterator(@JvmField val sequence: p_2) : Iterator<Any?> {

    @JvmField
    var nextValue: Any? = null

    @JvmField
    var nextState: Int = -2

    override fun hasNext(): Boolean {
        if (nextState < 0) {
            calcNext()
        }
        return nextState == 1
    }

    override fun next(): Any {
        if (nextState < 0) {
            calcNext()
        }
        if (nextState == 0) {
            throw NoSuchElementException()
        }
        val result = nextValue as Any
        nextState = -1
        return result
    }

    fun calcNext() {
        val result = if (nextState == -2)
            (sequence.b as () -> Any?).invoke()
        else
            sequence.c.invoke(nextValue!!)
        nextValue = result
        nextState = if (nextValue == null) 0 else 1
    }
}
