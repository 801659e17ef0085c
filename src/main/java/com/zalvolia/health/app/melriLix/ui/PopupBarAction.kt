/*
 * Fills the popup bar with the selected value, truncated to an int and formatted, and shows it
 * over the touch.
 */
package com.zalvolia.health.app.melriLix.ui

import android.view.View
import android.widget.TextView
import com.zalvolia.health.R
import com.zalvolia.health.app.melriLix.components.ChartComponent
import app.ui2.Utils

/**
 * Shows the selected bar's value in the dashboard's popup bar, moved over the touched point.
 */
class PopupBarAction(
    private val option: ChartComponent.Options,
    private val activity: DayMonthYearDashboardActivity
) : Runnable {

    override fun run() {
        val popupBar = activity.findViewById<TextView>(R.id.popupBar) ?: return
        val value = option.values.getOrNull(option.selectedIndex)
        popupBar.text = value?.let { Utils.formatNumber(it.value.toInt()) } ?: ""
        // Centres on the touch but clamps at the left edge: eventX 30, width 100 gives -20, so x
        // is 0.
        popupBar.x = (option.eventX - popupBar.width / 2f).coerceAtLeast(0f)
        popupBar.visibility = View.VISIBLE
    }
}
