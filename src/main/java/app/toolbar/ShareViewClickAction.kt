/*
 * A click handler that ignores the clicked view and shares its stored item through the given
 * toolbar presenter.
 */
package app.toolbar

import android.view.View

class ShareViewClickAction(
    val presenter: ShareToolbar<*>,
    val item: Any?,
) : (View) -> Unit {
    override operator fun invoke(p1: View) {
        @Suppress("UNCHECKED_CAST")
        (presenter as ShareToolbar<Any?>).share(item)
    }
}
