/*
 * Keeps up to maxSize instances in a fixed array used as a stack: release pushes at index count
 * and acquire pops from count - 1. The two methods share count, which always equals the number of
 * filled leading slots, so slots at count and above stay null. Mode 0 accepts any instance while
 * room remains.
 */
package app.pool

import app.pooling.Pool

/**
 * Simple (non-synchronized) implementation of [Pool].
 */
@Suppress("UNCHECKED_CAST")
open class SimplePool<T>(maxSize: Int, val mode: Int) : Pool<T> {
    var count = 0

    // Any mode other than 0 also rejects instances that are already pooled
    val items: Array<Any?>

    init {
        // A maxSize of zero or less fails here with IllegalArgumentException, before the array
        // exists.
        require(maxSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls<Any>(maxSize)
    }

    override fun acquire(): T? {
        return when (mode) {
            0 -> {
                var instance: T? = null
                if (count > 0) {
                    // Decrementing first turns count into the index of the top item; the slot is
                    // then cleared so the pool keeps no reference to an instance it handed out.
                    count--
                    instance = items[count] as T?
                    items[count] = null
                }
                instance
            }
            else -> {
                var instance: T? = null
                if (count > 0) {
                    count--
                    instance = items[count] as T
                    items[count] = null
                }
                instance
            }
        }
    }

    override fun release(instance: T): Boolean {
        return when (mode) {
            0 -> {
                var inPool = false
                // When the array is full the instance is not stored and false is returned; with
                // maxSize 2 and count 2, a third release returns false.
                if (count < items.size) {
                    items[count] = instance
                    count++
                    inPool = true
                }
                inPool
            }
            else -> {
                var inPool = false
                // The scan compares with ===, so an equal but distinct object still passes and is
                // added.
                for (i in 0 until count) {
                    if (items[i] === instance) {
                        inPool = true
                        break
                    }
                }
                if (inPool) {
                    throw IllegalStateException("Already in the pool!".toString())
                }
                var added = false
                if (count < items.size) {
                    items[count] = instance
                    count++
                    added = true
                }
                added
            }
        }
    }
}
