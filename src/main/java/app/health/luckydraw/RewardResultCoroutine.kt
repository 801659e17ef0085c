/*
 * Shows the lucky-draw result dialog that matches data.prizeType, always on the main thread. Types
 * 1, 2 and 3 each build a dialog, set the same background and three lines of copy, and show it
 * through the receiver's supportFragmentManager. Each of these dialogs registers a dismiss
 * observer that invokes dialogCallback with null. Type 999 goes to showInfoDialog, and any other
 * type reports back at once without showing anything.
 */
package app.health.luckydraw

import com.zalvolia.health.app.luckydraw.dynamiclucky.DynamicLuckyDashboardActivity
import com.zalvolia.health.app.luckydraw.result.EggWinningResultPointDialog
import com.zalvolia.health.app.luckydraw.result.EggWinningResultVoucherDialog
import com.zalvolia.health.app.luckydraw.result.LuckyDrawCommonDialog
import com.zalvolia.retrofit_data.entity.resposne.TurnDrawData
import com.hangseng.gbawellness.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DynamicLuckyDashboardActivity.rewardResultCoroutine(data: TurnDrawData, activity: DynamicLuckyDashboardActivity) {
    // Dialogs must be shown from the main thread, so the whole dispatch runs there. The function
    // returns once show has been called, not once the dialog is dismissed.
    withContext(Dispatchers.Main){
        when(data.prizeType) {
            1 -> {
                LuckyDrawCommonDialog.showThanksDialog(
                    activity
                ).apply {
                    // Dismissal reports back through dialogCallback with null. The points and
                    // voucher branches use the same pattern.
                    observeDismiss {
                        dialogCallback?.invoke(null)
                    }
                }
                    .setBackground(R.drawable.lucky_draw_popup_bg_4_90)
                    .setCopiesExpand(data.copywriting1, data.copywriting2, data.copywriting3)
                    .setOkButtonText("OK")
                    .show(supportFragmentManager, null)
            }

            2 -> {
                // Type 2 builds a points dialog from data.integral. Unlike types 1 and 3, it never
                // sets the OK button text.
                EggWinningResultPointDialog.newInstance(data.integral ).apply {
                    observeDismiss { dialogCallback?.invoke(null) }
                }
                    .setBackground(R.drawable.lucky_draw_popup_bg_4_90)
                    .setCopiesExpand(
                        data.copywriting1,
                        data.copywriting2,
                        data.copywriting3
                    ).show(supportFragmentManager, null)
            }
            3 -> {
                // Type 3 copies the coupon fields into VoucherData in constructor order. Its
                // button text is read from a string resource rather than a literal.
                EggWinningResultVoucherDialog.newInstance(
                    EggWinningResultVoucherDialog.VoucherData(
                        data.couponName,
                        data.attachmentUrl,
                        data.effective,
                        data.effectiveDateTime,
                        data.expiryTime,
                        data.membershipCouponId
                    )
                ).apply {
                    observeDismiss { dialogCallback?.invoke(null) }
                }
                    .setBackground(R.drawable.lucky_draw_popup_bg_4_90)
                    .setCopiesExpand(data.copywriting1, data.copywriting2, data.copywriting3)
                    .setOkButtonText(this@rewardResultCoroutine.getString(R.string.lucky_draw_voucher_btn))
                    .show(supportFragmentManager, null)
            }

            // No dismiss observer is registered in this branch.
            999 -> {
                showInfoDialog()
            }

            else -> {
                // Any other prizeType, for example 0, shows nothing and invokes dialogCallback
                // with null straight away.
                dialogCallback?.invoke(null)
            }
        }
    }
}
