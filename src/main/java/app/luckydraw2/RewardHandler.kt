/*
 * Success callback for the lucky draw request. It always clears loading first, then picks how to
 * show the reward from the reward_type in the response.
 */
package app.luckydraw2

import app.common.api.ChangeListeners
import com.zalvolia.health.app.luckydraw.result.WinningResultVoucherDialog
import com.zalvolia.retrofit_data.entity.resposne.PromoCodeLuckyResp

/**
 * 成功回调
 */
internal class RewardHandler(private val deps: LuckyDrawDeps) : Function2<ChangeListeners<*>, PromoCodeLuckyResp, Unit> {

    override fun invoke(listeners: ChangeListeners<*>, resp: PromoCodeLuckyResp) {
        (deps.repository.view as LuckyDrawView2).unLoading()
        // A reward_type of 1 shows the integral, 2 shows a voucher and 3 shows the count. Any
        // other value shows nothing, so the user only sees loading end.
        when (resp.data.reward_type) {
            1 -> (deps.repository.view as LuckyDrawView2).showIntegral(resp.data.integral)

            // The VoucherData is built from six coupon fields of the response, in this order:
            // name, attachmentUrl, effective, effectiveDateTime, expiryTime and
            // membershipCouponId.
            2 -> (deps.repository.view as LuckyDrawView2).showVoucher(
                WinningResultVoucherDialog.VoucherData(
                    resp.data.reward_coupon_name,
                    resp.data.attachmentUrl,
                    resp.data.effective,
                    resp.data.effectiveDateTime,
                    resp.data.expiryTime,
                    resp.data.membershipCouponId
                )
            )

            3 -> (deps.repository.view as LuckyDrawView2).showCount(resp.data.count)
        }
    }
}
