package app.belrevex

import android.view.View
import com.zalvolia.health.app.home.insurance.cuhkmc.belrevex.qrscan.SignInQrScanErrorActivity

/**
 * Clicks on the clinic sign-in error page: action 0 (close icon) closes the page; any other action
 * (rescan) opens the sign-in scanner again and closes this page.
 */
class QrScanErrorClickListener(
    private val activity: SignInQrScanErrorActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (action == 0) {
            activity.finishAfterTransition()
        } else {
            activity.viewModel.openQrScan()
            activity.finish()
        }
    }
}
