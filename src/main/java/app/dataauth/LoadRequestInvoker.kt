package app.dataauth

class LoadRequestInvoker(
    val holder: StatusPresenter
) : () -> Any {
    override fun invoke(): Any {
        // Loading is shown before the fetch; both result handlers hide it.
        holder.view.showLoading()
        return holder.repository.fetch()
    }
}
