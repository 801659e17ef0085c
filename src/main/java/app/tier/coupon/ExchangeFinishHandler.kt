/*
 * Callback that finishes the coupon view; the exchange retry dialog uses it.
 */
package app.tier.coupon

/**
 * 兑换完成回调 — 关闭页面
 */
class ExchangeFinishHandler(private val presenter: TierCouponPresenter) : () -> Unit {
    override fun invoke() {
        presenter.view.finish()
    }
}
