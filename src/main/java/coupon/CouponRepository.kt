/*
 * Supplies the TierCouponModel network calls for CouponDetailPresenter, tying each request to the
 * presenter's lifecycle owner.
 */
package coupon

import call.ApiCall
import apiclient.ApiClientFactory
import app.tier.coupon.TierCouponModel
import result.withLifecycle
import com.zalvolia.retrofit_data.entity.resposne.ExchangeCouponResp
import com.zalvolia.retrofit_data.entity.resposne.ReceivedCouponResp
import id.AppApiService
import app.bridge.Y

class CouponRepository(private val presenter: CouponDetailPresenter) : TierCouponModel{

    /**
     * Delegated to the object that ApiClientFactory.create returns for the name from Y.a(393).
     */
    private val api: AppApiService by Y.a(393).let { name ->
        ApiClientFactory.create(name, "name", name, AppApiService::class.java, null, 4)
    }

    /**
     * Like fetchReceivedCoupons, this needs the presenter's setOnClick to have run, because
     * getLifecycleOwner reads a lateinit owner.
     */
    override fun exchangeCoupon(
        milestoneId: String,
        couponId: String
    ): ApiCall<ExchangeCouponResp> =
        api.receiveTierRewardByPoints(milestoneId, couponId)
            .withLifecycle(presenter.getLifecycleOwner())

    override fun fetchReceivedCoupons(id: String): ApiCall<ReceivedCouponResp> =
        api.receiveTierReward(id)
            .withLifecycle(presenter.getLifecycleOwner())

}
