/*
 * Failure callback for the lucky draw request. It clears the view's loading state first, then
 * passes the ApiException to onFail, so the error appears without a spinner.
 */
package app.luckydraw2

import app.common.api.ChangeListeners
import app.network.ApiException

/**
 * 错误回调
 */
internal class LuckyDrawErrorHandler(private val deps: LuckyDrawDeps) :
    Function2<ChangeListeners<*>, ApiException, Unit> {

    override fun invoke(
        listeners: ChangeListeners<*>,
        error: ApiException
    ) {
        (deps.repository.view as LuckyDrawView2).unLoading()
        (deps.repository.view as LuckyDrawView2).onFail(error)
    }
}
