/*
 * Lists step-history entries, with one inflated row per item that shows a formatted date and a
 * step count. createItemView builds the rows, and bindItem fills them from items by position. The
 * step label is resolved once, on first use, and reused for every row.
 */
package app.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.steps4.StepHistoryData
import time.CalendarProvider
import app.ui.adapter.BaseListAdapter
import app.ui2.LocaleManager
import app.ui2.Utils
import com.zalvolia.health.R
import java.text.DateFormat

private typealias Source = StepHistoryData

class HealthHistoryAdapter(list: List<Source>) : BaseListAdapter<Source>(list) {

    private val dateFormat: DateFormat by lazy {
        DateFormat.getDateInstance(DateFormat.MEDIUM, LocaleManager.getCurrentLocale())
    }

    /**
     * The lazy value is first read in bindItem, so the string is looked up once rather than on
     * every bind.
     */
    private val stepLabel by lazy { context.getString(com.hangseng.gbawellness.R.string.step) }

    override fun createItemView(parent: ViewGroup, viewType: Int): View {
        // Passing false for attachToRoot uses parent only for layout params and leaves adding the
        // view to the list.
        return LayoutInflater.from(context)
            .inflate(com.hangseng.gbawellness.R.layout.item_health_history_list, parent, false)
    }

    override fun bindItem(view: View, position: Int) {
        val item = items[position]
        val tvName = view.findViewById<TextView>(R.id.txt_name)
        val calendar = CalendarProvider.getCalendar()
        // item.time is in seconds and becomes milliseconds; the Long factor keeps the product from
        // overflowing Int, so 1700000000 becomes 1700000000000.
        calendar.timeInMillis = item.time * 1000L
        val time = calendar.timeInMillis
        tvName.text = Utils.formatTime(time, context.getString(com.hangseng.gbawellness.R.string.step_history_item_date_format))
        // Negative step counts are shown as 0, so -5 displays as 0 followed by the label.
        view.findViewById<TextView>(R.id.txt_steps).text = "${(item.steps.takeIf { it >= 0 } ?: 0)} $stepLabel"
    }
}
