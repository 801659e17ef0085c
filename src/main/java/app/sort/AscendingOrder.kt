/*
 * Natural-order comparator whose reversed() returns the DescendingOrder singleton rather than a
 * wrapper.
 */
package app.sort

object AscendingOrder: Comparator<Comparable<Any>> {

    override fun compare(lhs: Comparable<Any>, rhs: Comparable<Any>): Int {
        return lhs.compareTo(rhs)
    }

    override fun reversed(): Comparator<Comparable<Any>> = DescendingOrder

}
