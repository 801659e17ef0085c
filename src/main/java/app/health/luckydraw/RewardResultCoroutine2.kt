/*
 * Shows the lucky-draw result on the main thread, choosing a dialog by data.prizeType. Types 1, 2
 * and 3 each build a dialog, register a dismiss hook that calls dialogCallback with null, apply
 * the shared background and copy text, then show it. Type 999 hands off to showInfoDialog with no
 * hook attached here, and any other type shows nothing.
 */
package app.health.luckydraw

import com.zalvolia.health.app.luckydraw.dynamiclucky.DynamicLuckyDashboardActivity
import com.zalvolia.health.app.luckydraw.result.LuckyDrawCommonDialog
import com.zalvolia.health.app.luckydraw.result.WinningResultPointDialog
import com.zalvolia.health.app.luckydraw.result.WinningResultVoucherDialog
import com.zalvolia.retrofit_data.entity.resposne.TurnDrawData
import com.hangseng.gbawellness.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在主線程顯示抽獎結果對話框的 suspend 協程
 *
 * 根據獎品類型顯示不同的對話框：
 * - 1: 通用對話框
 * - 2: 積分獎勵
 * - 3: 優惠券
 * - 999: 信息對話框
 */
suspend fun DynamicLuckyDashboardActivity.RewardResultCoroutine2(data: TurnDrawData) {
    // The dialogs are shown through supportFragmentManager, so this hop lets callers invoke the
    // function from any dispatcher; it returns once show is called, not when the dialog closes.
    withContext(Dispatchers.Main) {
        when (data.prizeType) {
            // 通用對話框
            1 -> LuckyDrawCommonDialog.showThanksDialog(this@RewardResultCoroutine2)
                .apply {
                    // apply returns the same dialog instance, so the dismiss hook is attached
                    // before the builder chain continues and before show.
                    observeDismiss {
                        dialogCallback?.invoke(null)
                    }
                }
                .setBackground(R.drawable.lucky_draw_popup_bg_4_90)
                .setCopiesExpand(data.copywriting1, data.copywriting2, data.copywriting3)
                .setOkButtonText("OK")
                .show(supportFragmentManager, null)

            // 積分
            2 -> WinningResultPointDialog.newInstance(data.integral)
                .apply {
                    // The points dialog is built from data.integral and, unlike the other two,
                    // gets no custom OK button text here.
                    observeDismiss {
                        dialogCallback?.invoke(null)
                    }
                }
                .setBackground(R.drawable.lucky_draw_popup_bg_4_90)
                .setCopiesExpand(data.copywriting1, data.copywriting2, data.copywriting3)
                .show(supportFragmentManager, null)

            // 優惠券
            3 -> WinningResultVoucherDialog.newInstance(
                WinningResultVoucherDialog.VoucherData(
                    couponName = data.couponName,
                    attachmentUrl = data.attachmentUrl,
                    isEffective = data.effective,
                    effectiveDateTime = data.effectiveDateTime,
                    expiryTime = data.expiryTime,
                    membershipCouponId = data.membershipCouponId

                )
            )
                .apply {
                    observeDismiss {
                        dialogCallback?.invoke(null)
                    }
                }
                .setBackground(R.drawable.lucky_draw_popup_bg_4_90)
                .setCopiesExpand(data.copywriting1, data.copywriting2, data.copywriting3)
                .setOkButtonText(getString(R.string.lucky_draw_voucher_btn))
                .show(supportFragmentManager, null)

            // 提示框
            999 -> showInfoDialog()

            else -> {
                // Unrecognised prize types show no dialog, so the callback is invoked immediately
                // instead of on a dismiss.
                dialogCallback?.invoke(null)
            }

        }
    }
}
