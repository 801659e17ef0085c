/*
 * Click action for the appointment QR link: it records a named tracking event first, then asks the
 * booking activity's view model to open the QR scan intro.
 */
package app.booking.qr

import android.view.View
import com.zalvolia.health.app.home.fin.booking.BranchBookingActivity
import com.zalvolia.health.tealium.TrackManager

class AppointmentQrClickAction(private val activity: BranchBookingActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        TrackManager.getInstance().trackByName("acc-open-appointment-qr_event")
        activity.viewModel.openQrScanIntro()
    }

}
