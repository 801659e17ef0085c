/*
 * Callable that asks the presenter's view to reload only its list.
 */
package app.dynamicdetail

class ReloadListAction(private val presenter: DynamicDetailPresenter) : () -> Unit {


    override fun invoke() {
        presenter.view.reloadList()
    }
}
