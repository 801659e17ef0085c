/*
 * Reverse-order comparator that swaps its arguments; reversed() returns the AscendingOrder
 * singleton.
 */
package app.sort

object DescendingOrder: Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any>> = AscendingOrder

}
