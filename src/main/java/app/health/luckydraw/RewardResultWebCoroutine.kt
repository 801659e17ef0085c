/*
 * Shows the same prize-type dialogs as the plain variant, but first drives the page in webView
 * with a script and waits. For types 1, 2 and 3 it waits 1000 ms, evaluates the script returned by
 * NativeUtils.a(3637), then waits 3000 ms before showing the dialog. The dialog therefore appears
 * about 4000 ms after the call. Type 999 and unknown types run the fixed closePrize script with no
 * delay.
 */
package app.health.luckydraw

import com.zalvolia.health.app.luckydraw.dynamiclucky.DynamicLuckyDashboardActivity
import com.zalvolia.health.app.luckydraw.result.EggWinningResultPointDialog
import com.zalvolia.health.app.luckydraw.result.EggWinningResultVoucherDialog
import com.zalvolia.health.app.luckydraw.result.LuckyDrawCommonDialog
import com.zalvolia.retrofit_data.entity.resposne.TurnDrawData
import com.hangseng.gbawellness.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.bridge.NativeUtils

suspend fun DynamicLuckyDashboardActivity.rewardResultWebCoroutine(data: TurnDrawData, activity: DynamicLuckyDashboardActivity) {
    withContext(Dispatchers.Main){
        // The script is fetched once before branching and is shared by the three prize branches.
        // The 999 and fallback branches use a literal closePrize script instead.
        val function = NativeUtils.a(3637)
        when(data.prizeType) {
            1 -> {
                // delay suspends without blocking the main thread. If the calling coroutine is
                // cancelled during either wait, nothing after that wait runs, so neither the
                // script nor the dialog appears.
                delay(1000)
                // The result callback is empty, so the script's return value is ignored. When
                // webView is null the safe call skips the script, but the 3000 ms wait and the
                // dialog still follow.
                webView?.evaluateJavascript(function) { }

                // evaluateJavascript runs asynchronously, so this fixed wait is not tied to the
                // script finishing. It simply spaces the dialog 3000 ms after the script is
                // issued.
                delay(3000)
                LuckyDrawCommonDialog.showThanksDialog(activity).apply {
                    observeDismiss {
                        dialogCallback?.invoke(null)
                    }

                }
                    .setBackground(R.drawable.lucky_draw_popup_bg_4_90)
                    .setCopiesExpand(data.copywriting1, data.copywriting2, data.copywriting3)
                    .setOkButtonText("OK")
                    .show(supportFragmentManager, null)
            }

            // Type 2 repeats the same 1000 ms plus 3000 ms sequence before showing the points
            // dialog.
            2 -> {
                delay(1000)
                webView?.evaluateJavascript(function) { }

                delay(3000)
                EggWinningResultPointDialog.newInstance(data.integral ).apply {
                    observeDismiss { dialogCallback?.invoke(null) }
                }
                    .setBackground(R.drawable.lucky_draw_popup_bg_4_90)
                    .setCopiesExpand(
                        data.copywriting1,
                        data.copywriting2,
                        data.copywriting3
                    )
                    .show(supportFragmentManager, null)
            }


            // Type 3 uses the same timing, then shows the voucher dialog with its button text
            // taken from resources.
            3 -> {
                delay(1000)
                webView?.evaluateJavascript(function) { }

                delay(3000)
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
                    .setOkButtonText(this@rewardResultWebCoroutine.getString(R.string.lucky_draw_voucher_btn))
                    .show(supportFragmentManager, null)
            }

            // The closePrize script runs immediately, before showInfoDialog, with no waits.
            999 -> {
                webView?.evaluateJavascript("javascript:closePrize('')") { }

                showInfoDialog()
            }

            else -> {
                // Unknown types run closePrize and invoke dialogCallback with null at once. For
                // example, prizeType 0 finishes with no delay at all.
                webView?.evaluateJavascript("javascript:closePrize('')") { }
                dialogCallback?.invoke(null)
            }
        }
    }
}
