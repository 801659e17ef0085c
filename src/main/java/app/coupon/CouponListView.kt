/*
 * Screen contract for the coupon list: showing an error or the loaded items.
 */
package app.coupon

import app.network.ApiException
import com.zalvolia.retrofit_data.entity.resposne.MyCouponItem

interface CouponListView {

    fun showError(exception: ApiException)

    fun showList(coupons: List<MyCouponItem>)

}
