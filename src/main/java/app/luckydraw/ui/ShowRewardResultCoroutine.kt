/*
 * Shows the prize result for one draw on the main thread, choosing a dialog by prizeType and
 * filling it from the same TurnDrawData. Each prize dialog registers a dismiss observer before it
 * is shown, and that observer calls the activity's dialogCallback with null. Any other prizeType
 * calls the callback straight away, and 999 goes to the activity's info dialog.
 */
package app.luckydraw.ui

import com.zalvolia.health.app.luckydraw.ferriswheel.FerrisWheelLuckyDashboardActivity
import com.zalvolia.health.app.luckydraw.result.EggWinningResultPointDialog
import com.zalvolia.health.app.luckydraw.result.EggWinningResultVoucherDialog
import com.zalvolia.health.app.luckydraw.result.LuckyDrawCommonDialog
import com.zalvolia.retrofit_data.entity.resposne.TurnDrawData
import com.hangseng.gbawellness.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun showRewardResultCoroutine(
    data: TurnDrawData,
    activity: FerrisWheelLuckyDashboardActivity
) {
    // Fragment dialogs must be shown on the main thread, so callers may call this from any
    // dispatcher.
    withContext(Dispatchers.Main) {
        // 999 is checked before the when, so it never reaches the prize branches and always goes
        // to showInfoDialog.
        if (data.prizeType != 999) {
            when (data.prizeType) {
                1 -> {
                    val d1 = LuckyDrawCommonDialog.showThanksDialog(activity)
                        .apply {
                            // The safe call makes the dismiss a no-op when the activity has no
                            // callback set.
                            observeDismiss {
                                activity.dialogCallback?.invoke(null)
                            }
                        }
                        .setBackground(R.drawable.lucky_draw_popup_bg_4_90)
                        .setCopiesExpand(data.copywriting1, data.copywriting2, data.copywriting3)
                        .setOkButtonText("OK")
                    // No fragment tag is given, so repeated draws add separate dialog instances.
                    d1.show(activity.supportFragmentManager, null)
                }

                2 -> {
                    // The point dialog gets only the integral value, plus the three copy texts set
                    // below.
                    val d2 = EggWinningResultPointDialog.newInstance(data.integral)
                        .apply {
                            observeDismiss {
                                activity.dialogCallback?.invoke(null)
                            }
                        }
                        .setBackground(R.drawable.lucky_draw_popup_bg_4_90)
                        .setCopiesExpand(data.copywriting1, data.copywriting2, data.copywriting3)
                    d2.show(activity.supportFragmentManager, null)
                }

                3 -> {
                    // All six voucher fields are passed positionally into VoucherData, so their
                    // order must match its constructor.
                    val d3 = EggWinningResultVoucherDialog.newInstance(
                        EggWinningResultVoucherDialog.VoucherData(
                            data.couponName,
                            data.attachmentUrl,
                            data.effective,
                            data.effectiveDateTime,
                            data.expiryTime,
                            data.membershipCouponId
                        )
                    )
                        .apply {
                            observeDismiss {
                                activity.dialogCallback?.invoke(null)
                            }
                        }
                        .setBackground(R.drawable.lucky_draw_popup_bg_4_90)
                        .setCopiesExpand(data.copywriting1, data.copywriting2, data.copywriting3)
                        .setOkButtonText(
                            activity.getString(R.string.lucky_draw_voucher_btn)
                        )
                    d3.show(activity.supportFragmentManager, null)
                }

                else -> {
                    // Unknown prize types show nothing but still fire the callback, the same way a
                    // dismissed dialog does.
                    activity.dialogCallback?.invoke(null)
                }
            }
        } else {
            activity.showInfoDialog()
        }
    }
}
