/*
 * Routes an exchange failure by error code. Codes 105026 and 105027 each get their own view
 * handling plus a null toast, and any other code gets generic error tips.
 */
package app.tier.coupon

import app.common.api.isErrorCode
import app.network.ApiException

/**
 * 兑换错误处理 — 按错误码分别提示
 */
class ExchangeErrorHandler(private val presenter: TierCouponPresenter) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        val e = p1 as ApiException
        if (isErrorCode(105026, e)) {
            presenter.view.showTokenError(e)
            presenter.view.showToast(null)
        } else if (isErrorCode(105027, e)) {
            // The dialog's action is ExchangeFinishHandler, which finishes the page.
            presenter.view.showRetryDialog(e, ExchangeFinishHandler(presenter))
            presenter.view.showToast(null)
        } else {
            presenter.view.showErrorTips(e)
        }
    }
}
