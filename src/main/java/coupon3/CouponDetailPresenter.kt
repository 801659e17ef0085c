/*
 * Wires one coupon detail request to the view. The builder lambda shows loading and returns the
 * model's call. Success passes the response's data to the view, and failure passes the error. Both
 * outcomes hide loading first.
 */
package coupon3

import com.zalvolia.retrofit_data.entity.resposne.CouponDetailResp

import app.common.api.ApiCallBuilder

class CouponDetailPresenter(private val view: CouponDetailView, private val model: CouponDetailModel) {

    fun loadCouponDetail() {
        val call = ApiCallBuilder<CouponDetailResp>(false, {
            view.showLoading()
            return@ApiCallBuilder model.fetchCouponDetail()
        })
        call.setOnSuccess {
            view.hideLoading()
            view.showCouponDetail(it.data)
        }
        call.setOnFail {
            view.hideLoading()
            view.showError(it)
        }
        call.subscribe()
    }

}
