/*
 * A function object that, when invoked, shares its stored item through the given toolbar
 * presenter.
 */
package app.toolbar

class ShareRunner(
    val presenter: ShareToolbar<*>,
    val item: Any?,
) : () -> Unit {
    override operator fun invoke() {
        @Suppress("UNCHECKED_CAST")
        return (presenter as ShareToolbar<Any?>).share(item)
    }
}
