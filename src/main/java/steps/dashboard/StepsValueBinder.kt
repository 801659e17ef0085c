/*
 * Shows a step count in the component's today-steps TextView, formatted by Utils.formatNumber.
 */
package steps.dashboard

import android.widget.TextView
import com.zalvolia.health.R
import com.zalvolia.health.app.heath.dashboard.components.todaySteps.TodayStepsComponent

class StepsValueBinder(val c: TodayStepsComponent) : (Number) -> Unit {
    override fun invoke(inp: Number) {
        // toInt truncates, so 1234.9 is shown as 1234.
        val value = inp.toInt();
        c.findViewById<TextView>(R.id.txt_todayStepsValue).text = app.ui2.Utils.formatNumber(value);
        return Unit;
    }

}
