package coupon

import android.view.View
import app.common.api.ApiCallbackBuilder

/**
 * The use button of a previewed milestone coupon: type 1 redeems it with points after the
 * confirmation dialog; type 0 receives a free coupon at once.
 */
class CouponUseClick(private val presenter: CouponDetailPresenter, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (type == 1) {
            presenter.showExchangeDialog(presenter)
            return
        }
        presenter.showLoading()
        ApiCallbackBuilder(false) {
            presenter.interactor.value.model.fetchReceivedCoupons(presenter.milestoneId)
        }.apply {
            setOnSuccess {
                presenter.hideLoading()
                presenter.showMessage(it.data.couponId)
                presenter.showToast(it.data.couponId)
            }
            setOnFail {
                presenter.hideLoading()
                presenter.showErrorTips(it)
            }
        }.subscribe()
    }
}
