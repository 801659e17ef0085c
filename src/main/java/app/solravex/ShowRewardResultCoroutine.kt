/*
 * Shows the result of a lucky draw turn on the main thread, choosing the path by prize type. Types
 * 1, 2 and 3 each wait, run a script in the activity's WebView, wait again, and then show a dialog
 * whose dismissal calls the activity's dialogCallback with null. Type 999 closes the prize view
 * and shows the activity's info dialog. Any other type closes the prize view and calls
 * dialogCallback right away.
 */
package app.solravex

import com.zalvolia.health.app.luckydraw.solravex.SolravexLuckyDashboardActivity
import com.zalvolia.health.app.luckydraw.result.EggWinningResultPointDialog
import com.zalvolia.health.app.luckydraw.result.EggWinningResultVoucherDialog
import com.zalvolia.health.app.luckydraw.result.LuckyDrawCommonDialog
import com.zalvolia.retrofit_data.entity.resposne.TurnDrawData
import com.hangseng.gbawellness.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.bridge.NativeUtils

/**
 * Switching to Dispatchers.Main keeps WebView and fragment calls on the UI thread, while the
 * delays suspend without blocking it.
 */
suspend fun showRewardResult(data: TurnDrawData, activity: SolravexLuckyDashboardActivity) = withContext(Dispatchers.Main){
    when(data.prizeType){
        1 -> {
            // The dialog appears 4000 ms after the call: 1000 ms before the script and 3000 ms
            // after it.
            delay(1000L)
            // webView is nullable, so if it is null the script is skipped but the dialog still
            // shows after both delays.
            activity.webView?.evaluateJavascript(NativeUtils.a(1683)) { }
            delay(3000L)
            LuckyDrawCommonDialog
                .showThanksDialog(activity)
                .apply {
                    // The dismiss observer is set before show, so closing the dialog always
                    // reports back through dialogCallback.
                    observeDismiss {
                        activity.dialogCallback?.invoke(null)
                    }
                }
                .setBackground(R.drawable.lucky_draw_popup_bg_4_90)
                .setCopiesExpand(data.copywriting1, data.copywriting2, data.copywriting3)
                .setOkButtonText("OK")
                .show(activity.supportFragmentManager, null)
        }
        3 -> {
            delay(1000L)
            activity.webView?.evaluateJavascript(NativeUtils.a(1683)) { }
            delay(3000L)

            // The coupon fields are passed positionally, so their order must match the VoucherData
            // constructor.
            EggWinningResultVoucherDialog.newInstance(EggWinningResultVoucherDialog.VoucherData(
                data.couponName, data.attachmentUrl, data.effective, data.effectiveDateTime, data.expiryTime, data.membershipCouponId))
                .apply {
                    observeDismiss {
                        activity.dialogCallback?.invoke(null)
                    }
                }
                .setBackground(R.drawable.lucky_draw_popup_bg_4_90)
                .setCopiesExpand(data.copywriting1, data.copywriting2, data.copywriting3)
                .setOkButtonText(activity.getString(R.string.lucky_draw_voucher_btn))
                .show(activity.supportFragmentManager, null)
        }
        2 -> {
            delay(1000L)
            activity.webView?.evaluateJavascript(NativeUtils.a(1683)) { }
            delay(3000L)
            // Unlike types 1 and 3, no OK button text is set here.
            EggWinningResultPointDialog.newInstance(data.integral)
                .apply {
                    observeDismiss {
                        activity.dialogCallback?.invoke(null)
                    }
                }
                .setBackground(R.drawable.lucky_draw_popup_bg_4_90)
                .setCopiesExpand(data.copywriting1, data.copywriting2, data.copywriting3)
                .show(activity.supportFragmentManager, null)
        }
        // There are no delays here, and dialogCallback is not invoked on this path.
        999 -> {
            activity.webView?.evaluateJavascript("javascript:closePrize('')") { }
            activity.showInfoDialog()
        }
        else -> {
            // This branch releases the caller at once without showing any dialog.
            activity.webView?.evaluateJavascript("javascript:closePrize('')") { }
            activity.dialogCallback?.invoke(null)
        }
    }
}
