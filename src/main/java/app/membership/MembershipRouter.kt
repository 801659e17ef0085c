/*
 * Declares membership navigation entry points, each bound by annotation to one activity class.
 */
package app.membership

import android.content.Intent
import annotations.ResultCallback
import annotations.ClassBinding
import annotations.ClassRoute
import annotations.ExtrasMarker
import com.zalvolia.health.app.home.fin.booking.BranchBookingActivity
import com.zalvolia.health.app.home.fin.eAppointment.EAppointmentDetailActivity
import com.zalvolia.health.app.home.fin.qrscan.QrScannerActivity

interface MembershipRouter {
    /**
     * The type travels in the extras under the key the detail page reads it with.
     */
    @ClassBinding(EAppointmentDetailActivity::class)
    fun openEAppointment(@ExtrasMarker extras: android.os.Bundle)

    @ClassBinding(BranchBookingActivity::class)
    fun openBranchBooking()

    /**
     * Unlike the other entries, this one uses ClassRoute and takes a result callback receiving the
     * result code and Intent, the same (Int, Intent?) shape that QrScanResultHandler implements.
     */
    @ClassRoute(QrScannerActivity::class)
    fun openQrScanner(@ResultCallback operation: (Int, Intent?) -> Unit)
}
