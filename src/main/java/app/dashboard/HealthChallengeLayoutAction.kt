/*
 * Places the challenge popup relative to the challenge component and binds the popup's OK button
 * to a DashboardClickListener with mode 1.
 */
package app.dashboard

import android.widget.Button
import app.dialog.listeners.PopupWindowHelper
import click.bindClick
import app.ui2.Utils
import com.zalvolia.health.R
import com.zalvolia.health.app.heath.challenge.HeathChallengeComponent
import com.zalvolia.health.app.heath.dashboard.vipper.DashboardComponent

class HealthChallengeLayoutAction constructor(private val component: HeathChallengeComponent, private val dashboard: DashboardComponent) : (PopupWindowHelper) -> Unit {
    override fun invoke(p1: PopupWindowHelper) {
        p1.apply {
            // Lifts the popup by the component height plus 90 dp; for a 300 px component and a 180
            // px conversion, yOffset is -480.
            yOffset = -component.height - Utils.dpToPx(context, 90f)

            popupWindow.contentView.findViewById<Button>(R.id.btn_ok).bindClick(DashboardClickListener(dashboard, 1))
        }
    }
}
