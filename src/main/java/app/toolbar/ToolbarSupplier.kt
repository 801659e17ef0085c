/*
 * A function object that returns the presenter's toolbar each time it is invoked.
 */
package app.toolbar

import androidx.appcompat.widget.Toolbar

class ToolbarSupplier(
    val presenter: ShareToolbar<*>,
) : () -> Toolbar? {
    override operator fun invoke(): Toolbar? {
        return presenter.toolbar
    }
}
