package com.zalvolia.health.app.melriLix.ui

import com.hangseng.gbawellness.R
import com.zalvolia.health.app.melriLix.components.ChartComponent
import com.zalvolia.retrofit_data.entity.resposne.DataX

/**
 * Step charts by week, month and day (HealthNavigator opens it from the dashboard).
 */
class StepDashboardActivity : DayMonthYearDashboardActivity() {

    override val dataType: String = "steps"

    override val gridStep: Int = 2000

    override val summaryLabels: SummaryLabels by lazy {
        SummaryLabels(getString(R.string.health_daily_average), getString(R.string.step_unit))
    }

    // A touched bar shows its step count in the popup bar.
    override val selectListener: ChartComponent.Options.OnItemSelectListener =
        object : ChartComponent.Options.OnItemSelectListener {
            override fun onItemSelected(
                options: ChartComponent.Options,
                selectedIndex: Int,
                value: ChartComponent.KeyValue<Float>?
            ) {
                if (value != null) {
                    showPopup(options)
                }
            }
        }

    override fun toFloatValue(dataX: DataX): Float = dataX.steps.toFloat()

    // The base class already shows or hides the next-page arrow; steps have no other page controls.
    override fun updatePageControls(position: Int, lastPosition: Int) {
    }
}
