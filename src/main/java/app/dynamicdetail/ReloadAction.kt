/*
 * Callable that asks the presenter's view to refresh the whole detail.
 */
package app.dynamicdetail

class ReloadAction(private val presenter: DynamicDetailPresenter) : () -> Unit {

    override fun invoke() {
        presenter.view.refreshDetail()
    }

}
