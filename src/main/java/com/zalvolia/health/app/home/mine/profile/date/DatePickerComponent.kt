/*
 * Shows year and month wheels that snap to one item and turns the item under each wheel into a
 * date. The constructor fixes a timestamp in seconds and the year range. onParentAttached must run
 * first: it inflates the layout, wires each layout manager to its list and posts a scroll to the
 * timestamp's year and month, or to 1985 and the first month if the timestamp is empty or not an
 * integer. confirmSelection then reads the first visible position of each layout manager into the
 * selected* strings and passes a Calendar and a "year-month-day" string to onDateConfirm.
 */
package com.zalvolia.health.app.home.mine.profile.date

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import com.zalvolia.health.R
import com.zalvolia.health.basic.component.BaseComponent
import click.onClick
import app.common.intent.IntentProvider
import app.bridge.Y
import app.datepicker.DatePickerAdapter
import app.datepicker.DatePickerClickListener
import app.datepicker.DatePickerIdleListener
import app.datepicker.DatePickerRunnable
import app.datepicker.DatePickerSettleListener
import time.CalendarProvider
import app.ui2.Utils
import app.ui2.logD as logDebug
import java.util.Calendar

@SuppressLint("ViewConstructor")
class DatePickerComponent : BaseComponent {
    companion object {
        /**
         * Lower bound for a usable adapter position. findFirstVisibleItemPosition returns
         * RecyclerView.NO_POSITION (-1) when nothing is laid out, which falls below it.
         */
        const val UNSET = 0
    }

    /**
     * One label per year from startYear upward, so startYear 1950 and yearCount 3 give 1950, 1951
     * and 1952. It is lazy, so the constructor has set both values before it is built.
     */
    private val yearList: ArrayList<String> by lazy {
        ArrayList<String>(yearCount).apply {
            repeat(yearCount) { add((startYear + it).toString()) }
        }
    }

    /**
     * Twelve labels where index 0 is the first month, which is why positions map to month - 1.
     */
    private val monthList: List<String> by lazy {
        ArrayList<String>(12).apply {
            repeat(12) { add(app.bridge.Y.a(2797).format(it + 1)) }
        }
    }

    private val dayList: ArrayList<String> = arrayListOf()

    private val dayAdapter: DatePickerAdapter by lazy { DatePickerAdapter(dayList) }
    private val monthAdapter: DatePickerAdapter by lazy { DatePickerAdapter(monthList) }

    private val timestamp: String
    private val startYear: Int
    private val yearCount: Int

    private val initCalendar: Calendar? by lazy {
        // The timestamp is read as seconds and scaled to milliseconds, so 60 becomes 60000. An
        // empty or non-integer string gives null, and the wheels then fall back to their defaults.
        return@lazy if (!TextUtils.isEmpty(timestamp) && Utils.isInteger(timestamp)) {
            val longTimestamp = timestamp.toLong() * 1000
            CalendarProvider.calendarOf().apply { timeInMillis = longTimestamp }
        } else null
    }

    /**
     * reverseLayout is true, so position 0 (startYear) sits at the far end of the year list.
     */
    private val yearLm: LinearLayoutManager by lazy { LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true) }
    private val monthLm: LinearLayoutManager by lazy { LinearLayoutManager(context) }
    private val dayLm: LinearLayoutManager by lazy { LinearLayoutManager(context) }

    var onDateConfirm: ((Calendar, String) -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    private var selectedYear: String = ""

    private var selectedMonth: String = "1"

    private var selectedDay: String = "1"

    /**
     * context is force-unwrapped, so a null context throws here.
     */
    constructor(context: Context?, timestamp: String, startYear: Int, yearCount: Int) : super(context!!, null) {
        this.timestamp = timestamp
        this.startYear = startYear
        this.yearCount = yearCount
    }

    override fun onParentAttached(component: IntentProvider, arg: IntentProvider?) {
        inflateLayout(com.hangseng.gbawellness.R.layout.fragment_date_picker, true)

        setBackgroundResource(com.hangseng.gbawellness.R.drawable.bg_solid_white_top_r5)

        findViewById<TextView>(R.id.tv_cancel).onClick(DatePickerClickListener(this, 0))
        findViewById<TextView>(R.id.tv_confirm).onClick(DatePickerClickListener(this, 1))

        val year = initCalendar?.get(Calendar.YEAR) ?: 1985

        selectedYear = year.toString()
        findViewById<RecyclerView>(R.id.rv_year).apply {
            layoutManager = yearLm
            adapter = DatePickerAdapter(yearList)
            LinearSnapHelper().attachToRecyclerView(this)
            addOnScrollListener(DatePickerSettleListener(this@DatePickerComponent))
            // With integer division the added term is 0 for any positive yearCount (100 / 2 = 50,
            // 50 / 100 = 0), so the target is year - startYear. post queues the scroll to run
            // later on the view's thread.
            post(DatePickerRunnable(this@DatePickerComponent, year - startYear + yearCount / 2 / yearCount * yearCount, 0))
        }

        // 月份依赖于初始日历
        val month = initCalendar?.get(Calendar.MONTH)?.plus(1) ?: 1

        // Zero-padded, so month 3 becomes "03".
        selectedMonth = "%02d".format(month)
        findViewById<RecyclerView>(R.id.rv_month).apply {
            layoutManager = monthLm
            adapter = monthAdapter
            LinearSnapHelper().attachToRecyclerView(this)
            addOnScrollListener(DatePickerIdleListener(this@DatePickerComponent))
            post(DatePickerRunnable(this@DatePickerComponent, month - 1, 1))
        }
    }

    /**
     * The confirm button: the date now under the wheels goes to onDateConfirm.
     */
    fun confirmSelection(view: View) {
        // Refresh year and month from the wheels first, so the result reflects the current scroll
        // rather than the values stored at attach time.
        updateSelectedYear()
        updateSelectedMonth()

        val monthP = dayLm.findFirstVisibleItemPosition()
        logDebug("date-picker", "year position: $monthP")

        // A position below UNSET leaves selectedDay at its previous value.
        if (monthP >= UNSET) {
            val position = monthP % dayList.size
            selectedDay = dayList[position]

            logDebug("date-picker", "day: $selectedDay")
        }

        // Calendar.MONTH is zero-based, hence the - 1, so "03" maps to 2.
        val calendar = CalendarProvider.calendarOf().apply {
            set(Calendar.YEAR, selectedYear.toInt())
            set(Calendar.MONTH, selectedMonth.toInt() - 1)
            set(Calendar.DAY_OF_MONTH, selectedDay.toInt())
        }
        // Built from the stored strings, so its padding follows the list labels.
        val text = "$selectedYear-$selectedMonth-$selectedDay"
        logDebug("date-picker", "text:$text calendar: $calendar")
        onDateConfirm?.invoke(calendar, text)
    }

    fun updateSelectedMonth() {
        val monthP = monthLm.findFirstVisibleItemPosition()
        logDebug("date-picker", "month position: $monthP")

        if (monthP >= UNSET) {
            // The modulo keeps the index inside the list, so position 14 with 12 months gives
            // index 2.
            val position = monthP % monthList.size
            selectedMonth = monthList[position]

            logDebug("date-picker", "month: $selectedMonth")
        }
    }

    fun updateSelectedYear() {
        val yearP = yearLm.findFirstVisibleItemPosition()
        logDebug("date-picker", "year position: $yearP")

        // Same rule as for months: a position of -1 keeps the earlier selectedYear.
        if (yearP >= UNSET) {
            val position = yearP % yearList.size
            selectedYear = yearList[position]

            logDebug("date-picker", "year: $selectedYear")
        }
    }

    /**
     * 位于[RecyclerView]第一个项目在[position]
     */
    fun scrollYearTo(position: Int) = yearLm.scrollToPositionWithOffset(position, 0)

    /**
     * 位于[RecyclerView]第一个项目在[position]
     */
    fun scrollMonthTo(position: Int) = monthLm.scrollToPositionWithOffset(position, 0)
}
