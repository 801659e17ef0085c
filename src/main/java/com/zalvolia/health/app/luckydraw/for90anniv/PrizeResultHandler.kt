/*
 * Turns a draw result into the matching result dialog. A prizeType of 1 shows a thanks dialog, 2 a
 * points dialog, 3 a voucher dialog and 999 a no-chance dialog. Each dialog case registers its own
 * dismiss handler class on the activity, applies the same background and copy texts, and then
 * shows the dialog through the activity's supportFragmentManager with no tag. Any other prizeType
 * shows nothing and calls the activity's dialogCallback with null.
 */
package com.zalvolia.health.app.luckydraw.for90anniv

import com.zalvolia.health.app.luckydraw.result.LuckyDrawCommonDialog
import com.zalvolia.health.app.luckydraw.result.WinningResultPointDialog
import com.zalvolia.health.app.luckydraw.result.WinningResultVoucherDialog
import com.zalvolia.retrofit_data.entity.resposne.TurnDrawData
import com.hangseng.gbawellness.R
import app.bridge.NativeUtils

/**
 * Implementing (Int) -> Unit lets the handler be passed as a plain callback. Its input is fixed at
 * construction, and the Int argument of invoke is never read.
 */
class PrizeResultHandler(
    val data: TurnDrawData,
    val activity: For90thAnniversaryLuckyDashboardActivity
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        when (data.prizeType) {
            1 -> {
                val dialog = LuckyDrawCommonDialog.showThanksDialog(activity)
                // The dismiss observer is attached before show, so it is in place when the user
                // leaves the dialog. The four dialog cases each use a different handler class.
                dialog.observeDismiss(ActivityBackDismissHandler(activity))
                val fragment = dialog.setBackground(R.drawable.lucky_draw_popup_bg_4_90)
                    .setCopiesExpand(
                        data.copywriting1,
                        data.copywriting2,
                        data.copywriting3
                    ).setOkButtonText(NativeUtils.decodeString(4938))
                fragment.show(activity.supportFragmentManager, null)
            }

            2 -> {
                // The points amount from integral is the only value passed to newInstance. The
                // copy texts are applied afterwards from the same TurnDrawData.
                val dialog = WinningResultPointDialog.newInstance(data.integral)
                dialog.observeDismiss(ActivityOkDismissHandler(activity))
                val fragment = dialog.setBackground(R.drawable.lucky_draw_popup_bg_4_90)
                    .setCopiesExpand(
                        data.copywriting1,
                        data.copywriting2,
                        data.copywriting3
                    )
                fragment.show(activity.supportFragmentManager, null)
            }

            3 -> {
                // The six coupon fields are passed by position into VoucherData, so their order
                // must match its constructor.
                val dialog = WinningResultVoucherDialog.newInstance(
                    WinningResultVoucherDialog.VoucherData(
                        data.couponName,
                        data.attachmentUrl,
                        data.effective,
                        data.effectiveDateTime,
                        data.expiryTime,
                        data.membershipCouponId
                    )
                )
                dialog.observeDismiss(ActivityPopupDismissHandler(activity))
                val fragment = dialog.setBackground(R.drawable.lucky_draw_popup_bg_4_90)
                    .setCopiesExpand(
                        data.copywriting1,
                        data.copywriting2,
                        data.copywriting3
                    )
                    .setOkButtonText(activity.getString(R.string.lucky_draw_voucher_btn))
                fragment.show(activity.supportFragmentManager, null)
            }

            // This case ignores the copy texts in data. Its title and body come from string
            // resources, and the third copy slot is null.
            999 -> {
                val title = activity.getString(R.string.no_lucky_draw_title_4_90)
                val copywriting = activity.getString(R.string.no_lucky_draw_content_4_90)
                val dialog = LuckyDrawCommonDialog.showNoChanceDialog(activity)
                dialog.observeDismiss(ActivityCancelDismissHandler(activity))
                val fragment = dialog.setBackground(R.drawable.lucky_draw_popup_bg_4_90)
                    .setCopiesExpand(title, copywriting, null)
                    .setOkButtonText(NativeUtils.decodeString(4938))
                fragment.show(activity.supportFragmentManager, null)
            }

            else -> {
                // With no dialog to show, the callback runs at once with null. If dialogCallback
                // is null, nothing happens.
                activity.dialogCallback?.invoke(null)
            }
        }
    }
}
