package app.talvitec

import adapters.SelfieListAdapter
import errors.ErrorReporter
import functions.IndexedReplacer
import jsonutils.ArrayUtils
import org.json.JSONArray
import results.ResultContinuation
import strings.StringConcat

// Members moved out of RewardedAdResultHandler (its mode 1 and the list mode) unchanged: a
// JSON-array mutation of a layout library (DivKit) and a list adapter that are not in the repo.
// This file stays out of the build.

class RewardedAdResultHandlerLeftovers : (Any?) -> Any? {

    private val mode: Int
    private val owner: Any?
    private val position: Int
    private val payload: Any?

    constructor(position: Int, owner: ResultContinuation, payload: String) : super() {
        mode = 1
        this.position = position
        this.owner = owner
        this.payload = payload
    }

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            1 -> {
                var original = p1 as JSONArray
                val size = original.length()
                val index = position
                // Same range rule as the other mutation: out of range reports an
                // IndexOutOfBoundsException and still returns the array unchanged.
                if (index >= 0 && index < size) {
                    original = ArrayUtils.map(original, IndexedReplacer(index, 1))
                } else {
                    val arg0 = StringConcat.builder("Index out of bound (", index, ") for mutation ")
                        .append(payload as String).append(" (").append(size).append(')').toString()
                    ErrorReporter.failWith(owner as ResultContinuation, IndexOutOfBoundsException(arg0))
                }
                return original
            }
            else -> {
                handleResult(p1 as String)
                return Unit
            }
        }
    }

    private fun handleResult(s1: String) {
        when (mode) {
            else -> {
                @Suppress("UNCHECKED_CAST")
                val list = owner as MutableList<String>
                // position must lie within the list, or the assignment throws
                // IndexOutOfBoundsException. The whole list is then passed to setItems.
                list[position] = s1
                val adapter = payload as SelfieListAdapter
                adapter.setItems(list)
            }
        }
    }
}
