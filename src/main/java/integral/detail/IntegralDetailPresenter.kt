/*
 * Loads integral detail pages through IntegralDetailApi, 20 items at a time, and pushes each
 * result to IntegralDetailView. start and refresh run the same load. The page counter advances
 * only after a successful page that is not the last, so a failed or final load repeats that page
 * next call.
 */
package integral.detail

import app.common.api.ApiCallbackBuilder

class IntegralDetailPresenter(
    private val view: IntegralDetailView,
    private val model: IntegralDetailApi
): IntegralDetailPresenterContract {

    private var page = 0

    override fun start() {
        loadPage()
    }

    override fun refresh() {
        loadPage()
    }

    private fun loadPage() {
        val builder = ApiCallbackBuilder(false) {
            model.getIntegralDetail(page, 20)
        }
        builder.onSuccess {
            val lastData = it.data
            view.showHeader(lastData)
            view.showList(lastData.detail)
            // With totalPage 3, pages 0 and 1 advance; at page 2, 2 >= 2 ends loading. With
            // totalPage 0, page 0 >= -1 ends at once.
            if (page >= lastData.totalPage - 1) {
                view.showLoadEnd()
            } else {
                view.showLoadComplete()
                page++
            }
        }
        builder.onFail {
            view.showLoadError()
        }
        builder.subscribe()
    }
}
