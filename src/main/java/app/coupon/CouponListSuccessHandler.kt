/*
 * Function object passing a successful list response's coupon items to the presenter's view.
 */
package app.coupon

import com.zalvolia.retrofit_data.entity.resposne.MyCouponListResp

class CouponListSuccessHandler(private val presenter: CouponListPresenter) : (MyCouponListResp) -> Unit {
    override fun invoke(it: MyCouponListResp) {
        presenter.view.showList(it.data)
    }
}
