/*
 * Click handler that sends any click to the activity's viewModel.openMyCoupon, whichever view was
 * clicked.
 */
package app.winning

import android.view.View
import com.zalvolia.health.app.luckydraw.award.WinningRecordsActivity

class WinningRecordsClickListener(val activity: WinningRecordsActivity) :
    (View) -> Unit {
    override fun invoke(view: View) {
        //我的优惠券
        activity.viewModel.openMyCoupon()
    }
}
