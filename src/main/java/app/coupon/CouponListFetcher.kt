/*
 * Function object building the coupon-list request from the presenter's model and status on each
 * call.
 */
package app.coupon

import com.zalvolia.retrofit_data.entity.resposne.MyCouponListResp
import call.ApiCall

class CouponListFetcher(private val holder: CouponListPresenter) : () -> ApiCall<MyCouponListResp> {
    override fun invoke(): ApiCall<MyCouponListResp> {
        return holder.model.fetchCouponList(holder.status)
    }
}
