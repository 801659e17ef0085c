/*
 * Shows the result dialog that matches drawData.prizeType. Type 2 shows points, type 3 shows a
 * voucher, type 1 shows thanks, and type 999 shows no chance. Each dialog reports its dismissal
 * through activity.dialogCallback with null. Any other type invokes that callback at once, so the
 * caller's flow still continues. The index argument is not used.
 */
package com.zalvolia.health.app.luckydraw

import com.zalvolia.health.app.luckydraw.result.LuckyDrawCommonDialog
import com.zalvolia.health.app.luckydraw.result.WinningResultPointDialog
import com.zalvolia.health.app.luckydraw.result.WinningResultVoucherDialog
import com.zalvolia.retrofit_data.entity.resposne.TurnDrawData

internal class PrizeDialogShower(
    private val drawData: TurnDrawData,
    private val activity: LuckyDashboardActivity
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        when (drawData.prizeType) {
            2 -> {
                val dialog =
                    WinningResultPointDialog.newInstance(drawData.integral)
                // The dismiss observer is attached before show, so the callback fires when the
                // user closes the dialog, not when it opens.
                dialog.observeDismiss { activity.dialogCallback?.invoke(null) }
                dialog.show(activity.supportFragmentManager, null)
            }

            3 -> {
                // Voucher fields are passed one to one from the draw response into the dialog's
                // data holder.
                val dialog = WinningResultVoucherDialog.newInstance(
                    WinningResultVoucherDialog.VoucherData(
                        couponName = drawData.couponName,
                        attachmentUrl = drawData.attachmentUrl,
                        isEffective = drawData.effective,
                        effectiveDateTime = drawData.effectiveDateTime,
                        expiryTime = drawData.expiryTime,
                        membershipCouponId = drawData.membershipCouponId
                    )
                )
                dialog.observeDismiss { activity.dialogCallback?.invoke(null) }
                dialog.show(activity.supportFragmentManager, null)
            }

            1 -> {
                // Despite its name, showThanksDialog only returns the dialog, and it is shown on
                // the next lines.
                val dialog = LuckyDrawCommonDialog.showThanksDialog(activity)
                dialog.observeDismiss { activity.dialogCallback?.invoke(null) }
                dialog.show(activity.supportFragmentManager, null)
            }

            999 -> {
                val dialog =
                    LuckyDrawCommonDialog.showNoChanceDialog(activity)
                dialog.observeDismiss { activity.dialogCallback?.invoke(null) }
                dialog.show(activity.supportFragmentManager, null)
            }

            else -> {
                // With no dialog to wait for, the callback is invoked immediately, so the caller
                // is never left waiting for a dismissal.
                activity.dialogCallback?.invoke(null)
            }
        }
    }
}
