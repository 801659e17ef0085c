/*
 * Reacts to a points value on the registration success screen. A positive amount hides the
 * invitation row and shows an IntegralPopup carrying that amount, while zero or a negative amount
 * changes nothing.
 */
package app.eid

import android.view.View
import android.widget.LinearLayout
import app.reward.IntegralPopup
import com.zalvolia.health.R
import com.zalvolia.health.app.login.registerPwd.success.RegisterSuccessActivity

class InvitationVisibilityAction(private val activity: RegisterSuccessActivity) : (Int) -> Unit {
    override fun invoke(points: Int) {
        if (points > 0) {
            val llInvitation = activity.findViewById<LinearLayout>(R.id.ll_invitation)
            llInvitation.visibility = View.GONE

            val popup = IntegralPopup(activity)
            popup.points = points
            popup.finishReceive()
        }
    }
}
