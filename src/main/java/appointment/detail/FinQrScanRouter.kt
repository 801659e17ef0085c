/*
 * Routes to the QR scan intro screen, bound by @ClassBinding to its activity.
 */
package appointment.detail

import annotations.ClassBinding
import com.zalvolia.health.app.home.fin.qrscan.intro.FinQrScanIntroActivity

interface FinQrScanRouter {

    @ClassBinding(clazz = FinQrScanIntroActivity::class)
    fun openQrScanIntro()

}
