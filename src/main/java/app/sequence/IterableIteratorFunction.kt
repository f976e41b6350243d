/*
 * Function object returning the iterator of whatever Iterable it receives.
 */
package app.sequence

object IterableIteratorFunction : Function1<Iterable<*>, Iterator<*>> {
    override fun invoke(iterable: Iterable<*>): Iterator<*> {
        return iterable.iterator()
    }
}
