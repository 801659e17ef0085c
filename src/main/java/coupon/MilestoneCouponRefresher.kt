/*
 * A no-argument callback that clears the presenter's exchangeDialog and sets up a coupon exchange
 * request for its milestone, showing loading first. The request goes through ApiCallbackBuilder
 * with success, failure and finally handlers that all receive the interactor's value.
 */
package coupon

import app.common.api.ApiCallbackBuilder
import app.tier.coupon.ExchangeCouponRequest
import app.tier.coupon.ExchangeCouponSuccessHandler
import app.tier.coupon.ExchangeErrorHandler
import app.tier.coupon.HideLoadingHandler
import app.bridge.NativeUtils

class MilestoneCouponRefresher(presenter: CouponDetailPresenter) :
    Function0<Unit> {

    val self: CouponDetailPresenter = presenter

    override fun invoke() {
        self.exchangeDialog = null
        val presenter = self.interactor.value

        val milestoneId = self.milestoneId
        // Falls back to NativeUtils.a(376) when milestone or its couponId is null.
        val couponId = self.milestone?.couponId ?: NativeUtils.a(376)
        presenter.view.showLoading()

        val builder = ApiCallbackBuilder(
            false,
            ExchangeCouponRequest(presenter, milestoneId, couponId),
            1
        )
        builder.setOnSuccess(
            ExchangeCouponSuccessHandler(
                presenter
            )
        )
        builder.setOnFail(
            ExchangeErrorHandler(
                presenter
            )
        )
        // HideLoadingHandler is registered as the finally step, pairing with the showLoading call
        // made before the builder.
        builder.setOnFinally(
            HideLoadingHandler(
                presenter
            )
        )
    }
}
