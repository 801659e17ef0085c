package app.toolbar

import android.view.View

class ShareViewClickAction(
    val presenter: ShareToolbar<Any?>,
    val item: Any?,
) : (View) -> Unit {
    override operator fun invoke(p1: View) {
        presenter.share(item)
    }
}
