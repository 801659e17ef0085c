/*
 * Lazily yields the source items that pass the predicate, pulling from the source only when
 * hasNext or next needs an item. Each iterator keeps state -1 for not yet looked ahead, 1 for an
 * item held in pendingItem, and 0 for exhausted. Once at 0 it stays there, since advance only runs
 * from -1.
 */
package app.sequence

internal class FilteringSequence<T>(
    val source: Sequence<T>,
    val predicate: (T) -> Boolean
) : Sequence<T> {
    override fun iterator() = object : Iterator<T> {
        val iterator = source.iterator()

        var state = -1

        var pendingItem: T? = null

        // Skips items that fail the predicate and ends the sequence when the source is exhausted.
        fun advance() {
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (predicate.invoke(next)) {
                    state = 1
                    pendingItem = next
                    return
                }
            }
            state = 0
        }

        override fun hasNext(): Boolean {
            if (state == -1) advance()
            return state == 1
        }

        override fun next(): T {
            if (state == -1) advance()
            if (state == 0) throw NoSuchElementException()
            // The cast is unchecked, so a null item that passed the predicate is returned as null.
            val result = pendingItem as T
            pendingItem = null
            state = -1
            return result
        }
    }
}
