/*
 * Answers true only when its argument is null.
 */
package app.sequence

internal object NullCheck : (Any?) -> Boolean {
    override fun invoke(p1: Any?) = p1 == null
}
