package app.toolbar

class ShareRunner(
    val presenter: ShareToolbar<Any?>,
    val item: Any?,
) : () -> Unit {
    override operator fun invoke() {
        return presenter.share(item)
    }
}
