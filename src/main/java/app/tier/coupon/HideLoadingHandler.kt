/*
 * Callback that hides the coupon view's loading indicator when it is invoked.
 */
package app.tier.coupon

/**
 * 隐藏加载
 */
class HideLoadingHandler(private val presenter: TierCouponPresenter) : () -> Unit {
    override fun invoke() {
        presenter.view.hideLoading()
    }
}
