/*
 * Lazily applies transform to each source item as next is called; hasNext defers to the source,
 * and each iterator call opens a new source iterator.
 */
package app.sequence

internal class MappingSequence<T, R>(
    val source: Sequence<T>,
    val transform: (T) -> R
) : Sequence<R> {
    override fun iterator() = MappingIterator()

    inner class MappingIterator : Iterator<R> {
        val iterator = source.iterator()

        override fun hasNext() = iterator.hasNext()

        override fun next() = transform.invoke(iterator.next())
    }
}
