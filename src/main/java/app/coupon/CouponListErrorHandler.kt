/*
 * Function object that forwards a failed coupon-list request's exception to the presenter's view.
 */
package app.coupon

import app.network.ApiException

class CouponListErrorHandler(private val presenter: CouponListPresenter) : (ApiException) -> Unit {

    override fun invoke(it: ApiException) {
        presenter.view.showError(it)
    }
}
