/*
 * Each call returns new underline and clickable-underline spans, the latter running
 * AppointmentQrClickAction; the index argument is not used.
 */
package app.booking.qr

import android.text.style.UnderlineSpan
import com.zalvolia.health.app.home.fin.booking.BranchBookingActivity
import spans.UnderlineClickableSpan

class UnderlineSpanFactory(private val activity: BranchBookingActivity) : (Int) -> Array<Any> {
    override fun invoke(index: Int): Array<Any> {
        return arrayOf(UnderlineSpan(), UnderlineClickableSpan(AppointmentQrClickAction(activity)))
    }

}
