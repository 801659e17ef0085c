/*
 * Display contract the presenter drives: loading on and off, then either the coupon data or the
 * API error.
 */
package coupon3

import com.zalvolia.retrofit_data.entity.resposne.CouponDetailData

import app.network.ApiException

interface CouponDetailView {
    fun showCouponDetail(detail: CouponDetailData)

    fun showLoading()

    fun hideLoading()

    fun showError(error: ApiException)
}
