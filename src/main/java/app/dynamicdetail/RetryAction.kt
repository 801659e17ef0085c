/*
 * Callable that asks the presenter's view to show its retry state.
 */
package app.dynamicdetail

class RetryAction(private val presenter: DynamicDetailPresenter) : () -> Unit {

    override fun invoke() {
        presenter.view.showRetry()
    }
}
