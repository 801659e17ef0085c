/*
 * Two load triggers; IntegralDetailPresenter fetches the current page for each.
 */
package integral.detail

interface IntegralDetailPresenterContract {
    fun start()
    fun refresh()
}
