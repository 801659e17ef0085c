package app.membership

import android.content.Intent
import annotations.ResultCallback
import annotations.ClassBinding
import annotations.ClassRoute
import annotations.ModeKey
import com.zalvolia.health.app.home.fin.booking.BranchBookingActivity
import com.zalvolia.health.app.home.fin.eAppointment.EAppointmentDetailActivity
import com.zalvolia.health.app.home.fin.qrscan.QrScannerActivity

interface MembershipRouter {
    /**
     * type is tagged with mode key "type".
     */
    @ClassBinding(EAppointmentDetailActivity::class)
    fun openEAppointment(@ModeKey("type") type: Int)

    @ClassBinding(BranchBookingActivity::class)
    fun openBranchBooking()

    /**
     * Uses ClassRoute with a (resultCode, intent) callback, the same shape QrScanResultHandler
     * takes.
     */
    @ClassRoute(QrScannerActivity::class)
    fun openQrScanner(@ResultCallback operation: (Int, Intent?) -> Unit)
}
