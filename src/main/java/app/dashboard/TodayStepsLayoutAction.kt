/*
 * Places the today-steps popup relative to its card and binds the popup's OK button to a
 * DashboardClickListener with mode 0.
 */
package app.dashboard

import android.widget.Button
import app.dialog.listeners.PopupWindowHelper
import app.ui2.Utils
import click.bindClick
import com.zalvolia.health.R
import com.zalvolia.health.app.heath.dashboard.components.todaySteps.TodayStepsComponent
import com.zalvolia.health.app.heath.dashboard.vipper.DashboardComponent

class TodayStepsLayoutAction constructor(private val component: TodayStepsComponent, private val dashboard: DashboardComponent) : (PopupWindowHelper) -> Unit {
    override fun invoke(p1: PopupWindowHelper) {
        p1.apply {
            // Lifts the popup by the card height less 39 dp; a 300 px card with a 78 px conversion
            // gives a yOffset of -222.
            yOffset = -component.height + Utils.dpToPx(context, 39f)

            popupWindow.contentView.findViewById<Button>(R.id.btn_ok).bindClick(DashboardClickListener(dashboard, 0))
        }
    }
}
