/*
 * Navigation contract whose methods each carry a ClassBinding that names an activity: the sign-in
 * QR scan screen or online reservation.
 */
package app.signin.route

import annotations.ClassBinding
import com.zalvolia.health.app.home.insurance.cuhkmc.onlinereservation.OnlineReservationActivity
import com.zalvolia.health.app.home.insurance.cuhkmc.belrevex.qrscan.SignInQrScanActivity

interface SignInRoutes {

    @ClassBinding(clazz = SignInQrScanActivity::class)
    fun openSignInQrScan()

    @ClassBinding(clazz = OnlineReservationActivity::class)
    fun openOnlineReservation()
}
