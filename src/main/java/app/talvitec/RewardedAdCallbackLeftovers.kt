package app.talvitec

import errors.ErrorReporter
import jsonutils.ArrayUtils
import mutations.ValueSetter
import org.json.JSONArray
import results.ResultContinuation
import strings.StringConcat

// Members moved out of RewardedAdCallback (its mode 2) unchanged: a JSON-array mutation of a layout
// library (DivKit) whose classes are not in the repo. This file stays out of the build.

class RewardedAdCallbackLeftovers : (Any?) -> Any? {
    private val mode: Int
    private val owner: Any?
    private val position: Int
    private val activity: Any?
    private val request: Any?

    constructor(position: Int, result: ResultContinuation, mutation: String, value: Any?) {
        mode = 2
        this.position = position
        owner = result
        activity = mutation
        request = value
    }

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            else -> {
                var array = p1 as JSONArray
                val length = array.length()
                val index = position
                // Valid indexes are 0 to length - 1. Out of range, the continuation gets an
                // IndexOutOfBoundsException, but the unchanged array is still returned. For
                // example, position 3 on a length-3 array gives "Index out of bound (3) for
                // mutation m (3)".
                if (index >= 0 && index < length) {
                    array = ArrayUtils.map(array, ValueSetter(index, request))
                } else {
                    ErrorReporter.failWith(
                        owner as ResultContinuation,
                        IndexOutOfBoundsException(
                            StringConcat.builder("Index out of bound (", index, ") for mutation ")
                                .append(activity as String).append(" (").append(length).append(')').toString()
                        )
                    )
                }
                return array
            }
        }
    }
}
