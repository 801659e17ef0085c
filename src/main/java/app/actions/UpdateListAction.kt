/*
 * Captures a list once and passes it to the holder cache's o() on each invocation.
 */
package app.actions

internal class UpdateListAction(private val owner: CacheHolder, private val items: List<Any?>) : () -> Unit {
    override fun invoke() {
        owner.cache.o(items)
    }
}
