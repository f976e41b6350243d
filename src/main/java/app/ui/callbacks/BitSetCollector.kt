/*
 * Streams the positions held by a BitSetSource into a sequence. It yields sparseIndices in array
 * order, then set bits of highBits at offset plus bit, then set bits of lowBits at offset plus 64
 * plus bit.
 */
package app.ui.callbacks

class BitSetCollector(
    private val source: BitSetSource
) {

    suspend fun SequenceScope<Int>.collect() {
        val indices = source.sparseIndices
        if (indices != null) {
            for (i in indices.indices) {
                yield(indices[i])
            }
        }
        if (source.highBits != 0L) {
            for (i in 0..63) {
                // For example, highBits 0b101 with offset 10 yields 10 then 12.
                if (source.highBits and (1L shl i) != 0L) {
                    yield(source.offset + i)
                }
            }
        }
        if (source.lowBits != 0L) {
            for (i in 0..63) {
                if (source.lowBits and (1L shl i) != 0L) {
                    yield(source.offset + 64 + i)
                }
            }
        }
    }
}
