/*
 * Abstract dashboard activity that loads one period of a health metric and shows it as a chart
 * page in a ViewPager. Choosing a tab sets the shared timeRange, rangeType and tabType and
 * replaces mAdapter with an empty one, then asks historyPresenter to load data. The activity is
 * passed to the presenter as both view and API, so the request goes back through fetchHistoryGram
 * and the reply is drawn by showHistoryGram. showHistoryGram builds a ChartComponent.Options page
 * for the tab type, puts it first in the adapter, and refreshes the title, arrows and page
 * controls. Subclasses supply the data type, value conversion, grid step, select listener, labels
 * and page-control updates. Because mAdapter is only assigned in the tab listener, a tab must be
 * selected before any reply or page event arrives.
 */
package com.zalvolia.health.app.melriLix.ui

import android.animation.AnimatorSet
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.annotation.FloatRange
import androidx.annotation.IntRange
import androidx.annotation.Px
import androidx.viewpager.widget.ViewPager
import app.bridge.NativeUtils
import app.common.api.ApiCallbackBuilder
import app.common.api.IntentProxyFactory
import app.datasource.ChartPagerAdapter
import app.healthhistory2.HistoryGramApi
import app.healthhistory2.HistoryGramPresenter
import app.healthhistory2.HistoryGramView
import app.healthhistory2.StepHistoryNavigator
import app.listeners.CalendarFactory
import app.listeners.ClickDispatcher
import app.mvp.MvpComponent
import app.ui2.LocaleManager
import app.ui2.Utils
import com.hangseng.gbawellness.R
import com.zalvolia.health.app.melriLix.components.ChartComponent
import com.zalvolia.health.app.melriLix.components.ChartComponent.KeyValue
import com.zalvolia.health.app.melriLix.components.DayMonthYearTitleComponent
import com.zalvolia.health.app.melriLix.components.DayMonthYearTitleComponent.TabType
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.zalvolia.retrofit_data.entity.request.HealthDataHistoryGramReq
import com.zalvolia.retrofit_data.entity.resposne.DataX
import com.zalvolia.retrofit_data.entity.resposne.HistoryGramData
import com.zalvolia.retrofit_data.entity.resposne.HistoryGramResp
import java.text.SimpleDateFormat
import java.util.Calendar
import result.ApiResultMapper
import id.AppApiService
import apiclient.ApiClientFactory
import click.click
import time.CalendarProvider
import kotlinx.android.synthetic.main.activity_base_dashboard.*

/**
 * Base activity for health data dashboards.
 *
 * Displays a chart and supports switching between the tabs of the day/month/year title component.
 */
abstract class DayMonthYearDashboardActivity : BaseActivity(), HistoryGramView, HistoryGramApi {

    /**
     * Data class for storing chart labels.
     */
    data class SummaryLabels(val summaryLabel : String,
                             val defaultUnit : String,
    )

    /**
     * Data class representing a time range.
     * @param startTime Start time in milliseconds
     * @param endTime End time in milliseconds
     */
    data class TimeRange(var startTime: Long, var endTime: Long)


    
    // Holds at most one dialog: loading() dismisses any previous one before showing a new one, and
    // unloading() dismisses it and clears the field.
    private var loadingDialog: LoadingAnimationDialog? = null
    // Assigned only in onTabChanged, which makes a new empty adapter on each tab switch; reading
    // it earlier throws UninitializedPropertyAccessException.
    private lateinit var mAdapter: ChartPagerAdapter
    // Last tab chosen; stays null until the first tab change, and updateTitleText then sets a null
    // title.
    var tabType: TabType? = null
    private var animatorSet: AnimatorSet? = null

    // Sent as the request's rangeType; onTabChanged sets it to "week" or "month", or to the
    // NativeUtils value for the Day tab.
    protected var rangeType = ""

    // Sent unchanged as the type field of every history request.
    abstract val dataType: String

    // Single shared instance whose fields onTabChanged overwrites; each chart page copies
    // startTime and endTime from it when its data arrives.
    val timeRange by lazy {
        TimeRange(
            0L,
            System.currentTimeMillis()
        )
    }

    private val fallbackDateFormat by lazy {
        SimpleDateFormat(NativeUtils.a(2865))
    }

    // The locale is read only on first use, because lazy caches the formatter for the life of the
    // activity; used for the Day title when the day is not today.
    private val dateFormat by lazy {
        val locale = LocaleManager.getCurrentLocale()
        SimpleDateFormat(
            getString(R.string.date_format),
            locale
        )
    }

    // Built on first use; the activity serves as both view and API of the presenter, and
    // navigation goes through a proxy for StepHistoryNavigator.
    val historyPresenter: HistoryGramPresenter by lazy {
        val navigator = IntentProxyFactory.createForActivity(this, StepHistoryNavigator::class.java)
        val mvpComponent = MvpComponent<HistoryGramView, HistoryGramApi, StepHistoryNavigator>(this, this, navigator)

        HistoryGramPresenter(mvpComponent)
    }

    private val apiService: AppApiService by ApiClientFactory.lazyService(NativeUtils.a(53), AppApiService::class.java)

    // The size is captured on first read; if that read comes before vPager is laid out, the stored
    // rect stays 0 by 0.
    private val vPagerRect by lazy {
        Rect(
            0,
            0,
            vPager.width,
            vPager.height
        )
    }

    // Ten density-independent pixels converted to pixels once and kept as a float.
    private val tenDp by lazy {
        app.ui2.Utils.dpToPx(this, 10f).toFloat()
    }

    /**
     * Show the detail information pop-up window for the selected location in the chart.
     */
    protected fun showPopup(option: ChartComponent.Options) {
        // Makes the bar visible first, so the posted action works on a visible view.
        if (popupBar.visibility != View.VISIBLE) {
            popupBar.setVisibility(View.VISIBLE)
        }

        // Stops any animation held in animatorSet so it does not run together with the new action.
        animatorSet?.cancel()
        val action = PopupBarAction(option, this)
        // Posting queues the action on the view instead of running it inside this call.
        popupBar.post(action)
    }

    /**
     * Update the title text of the current chart page.
     */
    private fun updateTitleText() {
        // Formats the shown page's timestamp. Week and Month give a start–end span, Day gives
        // either the today string or a localized date.
        val curChart = mAdapter.getOption(vPager.getCurrentItem())
        txt_time.setText(
            when (tabType) {
                TabType.Week -> {
                    // The end of the span is the same date at midnight moved to Saturday; in a
                    // week that starts on Sunday, Sunday the 7th gives Saturday the 13th.
                    Utils.formatTime(
                        curChart.timestamp,
                        getString(R.string.date_format)
                    ) +
                            " - " + Utils.formatTime(
                        CalendarFactory.createCalendar(
                            curChart.timestamp,
                            Calendar.HOUR_OF_DAY,
                            0
                        ).apply {
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                        set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY)
                        }.timeInMillis,
                        getString(R.string.date_format)
                    )
                }

                TabType.Month -> {
                    // The end day comes from a second calendar set to day 1 and rolled back one
                    // day; roll wraps inside the month, so February 2024 gives 29 and any 31-day
                    // month gives 31.
                    Utils.formatTime(
                        curChart.timestamp,
                        getString(R.string.date_format)
                    ) + " - " + Utils.formatTime(
                        CalendarFactory.createCalendar(
                        curChart.timestamp,
                        Calendar.HOUR_OF_DAY,
                        0
                    ).apply {
                            set(Calendar.MINUTE, 0)
                            set(Calendar.SECOND, 0)
                            set(Calendar.MILLISECOND, 0)
                            set(
                                Calendar.DAY_OF_MONTH,
                                CalendarFactory.createCalendar(
                                    curChart.timestamp,
                                    Calendar.DAY_OF_MONTH,
                                    1
                                ).apply { roll(Calendar.DAY_OF_MONTH, -1) }
                                    .get(Calendar.DAY_OF_MONTH)
                            )
                    }.timeInMillis, getString(R.string.date_format))
                }

                TabType.Day -> {
                    val chartDay = CalendarProvider.newCalendar().apply {
                        timeInMillis = curChart.timestamp
                    }
                    val today = CalendarProvider.newCalendar().apply {
                        timeInMillis = System.currentTimeMillis()
                    }
                    // The chart shows the current calendar day
                    when (chartDay.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                            chartDay.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                        true -> getString(R.string.today)
                        false -> dateFormat.format(curChart.timestamp)
                    }
                }

                else -> null
            }
        )
    }

    // Converts one record to its chart value; negative results are plotted as they are but count
    // as zero in the total.
    abstract fun toFloatValue(dataX: DataX):Float

    // Receives the current page index and the last valid index (count - 1).
    abstract fun updatePageControls(position: Int, lastPosition: Int)
    // Copied into every Options built by showHistoryGram.
    abstract val gridStep:Int
    abstract val selectListener:ChartComponent.Options.OnItemSelectListener?
    abstract val summaryLabels: SummaryLabels

    // Wraps the histogram query with schedulers and then with this activity's lifecycle, and hands
    // the result to the presenter's callback through bindCallback.
    override fun fetchHistoryGram(
        type: HealthDataHistoryGramReq,
        acallback: ApiCallbackBuilder.ApiResultCallback<HistoryGramResp>
    ) {
        ApiCallbackBuilder {

            ApiResultMapper.bindLifecycle(ApiResultMapper.applySchedulers(apiService.queryHealthHistogram(type)), this)

        }.bindCallback(acallback)
    }

    // Dismissing first means repeated calls leave only one dialog on screen.
    override fun loading() {
        loadingDialog?.dismiss()
        loadingDialog = LoadingAnimationDialog(this).apply {
            show()
        }
    }

    override fun unloading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_dashboard)
        // One dispatcher handles clicks from both arrows and the history text.
        val clickDispatcher = ClickDispatcher(this)
        img_left.click(clickDispatcher)
        img_right.click(clickDispatcher)
        txt_history.click(clickDispatcher)
        componentDayMonthYear.onTabChangedListener = object :
            DayMonthYearTitleComponent.TabChangedListener {


            override fun onTabChanged(view: View, type: TabType) {
                // Centres the bottom line under the tapped tab: with tab left 100, width 80 and
                // line width 40, x = 100 + 40 - 20 = 120. The tab's half width uses integer
                // division.
                val screenLocation = IntArray(2)
                view.getLocationOnScreen(screenLocation)
                focusBottomLine.x = (screenLocation[0].toFloat() + view.width / 2) -
                        (focusBottomLine.width / 2).toFloat()
                tabType = type
                // Discards all pages of the previous tab; showHistoryGram adds to this new
                // adapter.
                mAdapter = ChartPagerAdapter(arrayListOf())
                // Every range ends at the moment the tab is chosen.
                timeRange.endTime = System.currentTimeMillis()
                when (type) {
                    TabType.Week -> {
                        // Start is today at midnight moved to Sunday of the calendar's current
                        // week.
                        timeRange.startTime = CalendarFactory.createCalendar(
                            timeRange.endTime,
                            Calendar.HOUR_OF_DAY,
                            0
                        ).apply {
                            set(Calendar.MINUTE, 0)
                            set(Calendar.SECOND, 0)
                            set(Calendar.MILLISECOND, 0)
                            set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
                        }.timeInMillis

                        timeRange.endTime = timeRange.endTime
                        rangeType = "week"
                    }

                    TabType.Month -> {
                        // Start is the first day of the current month at midnight.
                        timeRange.startTime = CalendarFactory.createCalendar(
                            timeRange.endTime,
                            Calendar.HOUR_OF_DAY,
                            0
                        ).apply {
                            set(Calendar.MINUTE, 0)
                            set(Calendar.SECOND, 0)
                            set(Calendar.MILLISECOND, 0)
                            set(Calendar.DAY_OF_MONTH, 1)
                        }.timeInMillis

                        timeRange.endTime = timeRange.endTime
                        rangeType = "month"
                    }

                    TabType.Day -> {
                        // Start is today at midnight, so the range covers the hours elapsed so
                        // far.
                        timeRange.startTime = CalendarFactory.createCalendar(
                            timeRange.endTime,
                            Calendar.HOUR_OF_DAY,
                            0
                        ).apply {
                            set(Calendar.MINUTE, 0)
                            set(Calendar.SECOND, 0)
                            set(Calendar.MILLISECOND, 0)
                        }.timeInMillis

                        timeRange.endTime = timeRange.endTime
                        rangeType = NativeUtils.a(2829)
                    }
                }

                // If the computed start lies after now, no request is sent; the left arrow's click
                // runs instead and the method returns.
                if (timeRange.startTime > timeRange.endTime) {
                    img_left.performClick()
                    return
                }
                // Times are sent as whole seconds: 1700000000123 ms becomes "1700000000".
                historyPresenter.loadHistoryGram(
                    type, HealthDataHistoryGramReq(
                        startTime = (timeRange.startTime / 1000).toString(),
                        endTime = (timeRange.endTime / 1000).toString(),
                        type = dataType,
                        rangeType = rangeType))
            }
        }
        vPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                @IntRange(from = 0) position: Int,
                @FloatRange(from = 0.0, to = 1.0) positionOffset: Float,
                @Px positionOffsetPixels: Int
            ) {
                val message = NativeUtils.a(3025) + positionOffset + " positionOffsetPixels:" + positionOffsetPixels
                // Debug log, skipped in the PRO flavor
                if ("PRO" != "PRO") {
                    Log.v("StepDashboardActivity", message)
                }
            }

            override fun onPageSelected(position: Int) {
                // Assumes the pager holds a ChartPagerAdapter, which is the only adapter assigned
                // in this code.
                val adapter = vPager.adapter as ChartPagerAdapter
                val curChart = adapter.chartOptions[position]
                updateTitleText()
                // Passes null to notifyTouch and runs the optional onInvalidate callback on the
                // newly selected page.
                curChart.notifyTouch(null)
                curChart.onInvalidate?.invoke()
                // The right arrow is hidden only on the last index.
                img_right.visibility = when (position == adapter.chartOptions.size - 1) {
                    true -> View.INVISIBLE
                    false -> View.VISIBLE
                }
                updatePageControls(position, adapter.count - 1)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    override fun showHistoryGram(type: TabType, result: HistoryGramData) {
        // Calories and distance are filled in only while the calories section is visible.
        if (calories.visibility == View.VISIBLE) {
            txt_calories.setText(Utils.formatMoney(result.caloriesData))
            txt_distance.setText(Utils.formatMoney(result.distanceData))
        }
        val entries = ArrayList<KeyValue<Float>>()
        val dataList = result.dataList
        // Negative values count as zero in the total: values 4, -2 and 6 give a total of 10 and an
        // average of 10 / 3 ≈ 3.33.
        val totalValue = dataList
            .sumOf { data ->
                (toFloatValue(data).takeIf { value -> value >= 0f } ?: 0f).toDouble()
            }
        // Negative values count as zero in the total. An empty list gives an average of zero.
        val summaryValue = if (dataList.isEmpty()) 0.0 else totalValue / dataList.size
        // Keys are column indexes: Week uses DAY_OF_WEEK - 1 (Sunday 0 to Saturday 6), Month uses
        // day - 1 (0 to 30), Day uses the hour (0 to 23). dataTime is in seconds, hence the *
        // 1000.
        when (type) {
            TabType.Week -> {
                dataList.forEach { data ->
                    val dayOfWeek = CalendarProvider.newCalendar().apply {
                        timeInMillis = data.dataTime * 1000
                    }
                    val key = (dayOfWeek.get(Calendar.DAY_OF_WEEK) - 1).toString()
                    val value = toFloatValue(data)
                    val timestamp = dayOfWeek.timeInMillis
                    val item = KeyValue(key, value, timestamp)
                    entries.add(item)
                }
                // Weekday labels are placed at columns 0 to 6, matching the keys built above.
                val highlightHorizontalLines = arrayOf(
                    KeyValue(
                        getString(R.string.Sunday),
                        0
                    ), KeyValue(
                        getString(R.string.Monday),
                        1
                    ), KeyValue(
                        getString(R.string.Tuesday),
                        2
                    ), KeyValue(
                        getString(R.string.Wednesday),
                        3
                    ), KeyValue(
                        getString(R.string.Thursday),
                        4
                    ), KeyValue(
                        getString(R.string.Friday),
                        5
                    ), KeyValue(getString(R.string.Saturday), 6)
                ).toList()

                // Entries are ordered by value ascending, not by time; the key keeps each bar's
                // column.
                val sampleEntries = entries.sortedWith(
                    { o1, o2 ->

                        compareValues(o1.value, o2.value)
                    }
                )

                val labelAverage = summaryLabels.summaryLabel

                val textSize = Utils.dpToPx(this, 12f).toFloat()
        // Week pages show the average as their summary and leave the column count to the Options
        // default.
        val option = ChartComponent.Options(
            summaryValue.toString(),
            labelAverage,
            highlightHorizontalLines,
            sampleEntries,
            textSize,
            showSummary = true
        )

                option.listener = selectListener
        option.gridStep = gridStep
                // The page records the range in effect when the reply is handled; updateTitleText
                // later reads this timestamp.
                option.timestamp = timeRange.startTime
                option.endTime = timeRange.endTime
                // Each new page is inserted at index 0, ahead of earlier pages.
                mAdapter.chartOptions.add(0, option)
            }

            TabType.Month -> {
                // Uses the same day-1-then-roll method as the title to find the length of the
                // month that starts at timeRange.startTime.
                val cal = CalendarFactory.createCalendar(
                    timeRange.startTime,
                    Calendar.DAY_OF_MONTH,
                    1
                ).apply {
                    roll(Calendar.DAY_OF_MONTH, -1)
                }
                val lastDayOfMonth = cal.get(Calendar.DAY_OF_MONTH)
                dataList.forEach { data ->
                    val dayOfWeek = CalendarProvider.newCalendar().apply {
                        timeInMillis = data.dataTime * 1000
                    }
                    val key = (dayOfWeek.get(Calendar.DAY_OF_MONTH) - 1).toString()
                    val value = toFloatValue(data)
                    val timestamp = dayOfWeek.timeInMillis
                    val item = KeyValue(key, value, timestamp)
                    entries.add(item)
                }
                val label = summaryLabels.summaryLabel
                // Only 31-day months get a fifth label at index 30; a 30-day month such as April
                // keeps the four labels at 0, 7, 14 and 22.
                val highlightHorizontalLines = if (lastDayOfMonth == 31) {
                    arrayOf(
                        KeyValue(
                            getString(R.string.day1),
                            0
                        ), KeyValue(
                            getString(R.string.day8),
                            7
                        ), KeyValue(
                            getString(R.string.day15),
                            14
                        ), KeyValue(
                            getString(R.string.day23),
                            22
                        ), KeyValue(
                            lastDayOfMonth.toString() + getString(R.string.health_dashboard_unit_day),
                            lastDayOfMonth - 1
                        )
                    )
                } else {
                    arrayOf(
                        KeyValue(
                            getString(R.string.day1),
                            0
                        ), KeyValue(
                            getString(R.string.day8),
                            7
                        ), KeyValue(
                            getString(R.string.day15),
                            14
                        ), KeyValue(
                            getString(R.string.day23),
                            22
                        )
                    )
                }.toList()
                val sampleEntries = entries.sortedWith(
                    { o1, o2 ->

                        compareValues(o1.value, o2.value)
                    }
                )

                // Month and Day pages use 6dp label text, against 12dp for Week, since they have
                // many more columns.
                val textSize = Utils.dpToPx(this, 6f).toFloat()
        // The column count equals the month length, so every day has its own slot.
        val option = ChartComponent.Options(
            summaryValue.toString(),
            label,
            highlightHorizontalLines,
            sampleEntries,
            textSize,
                    columns = lastDayOfMonth,
                    showSummary = true
                )

                option.listener = selectListener
        option.gridStep = gridStep
                option.timestamp = timeRange.startTime
                option.endTime = timeRange.endTime

                mAdapter.chartOptions.add(0, option)
            }

            TabType.Day -> {
                dataList.forEach { data ->
                    val dayOfWeek = CalendarProvider.newCalendar().apply {
                        timeInMillis = data.dataTime * 1000
                    }
                    val key = (dayOfWeek.get(Calendar.HOUR_OF_DAY)).toString()
                    val value = toFloatValue(data)
                    val timestamp = dayOfWeek.timeInMillis
                    val item = KeyValue(key, value, timestamp)
                    entries.add(item)
                }
                val label = summaryLabels.summaryLabel
                // Hour labels every six columns, plus an empty label at 24 that marks the right
                // edge of the 24 columns.
                val highlightHorizontalLines = arrayOf(
                    KeyValue(
                        getString(R.string.hour_0),
                        0
                    ), KeyValue(
                        getString(R.string.hour_6),
                        6
                    ), KeyValue(
                        getString(R.string.hour_12),
                        12
                    ), KeyValue(
                        getString(R.string.hour_18),
                        18
                    ),
                    KeyValue("", 24)
                ).toList()
                val sampleEntries = entries.sortedWith(
                    { o1, o2 ->
                        compareValues(o1.value, o2.value)
                    }
                )

                val textSize = Utils.dpToPx(this, 6f).toFloat()
        // Unlike Week and Month, the Day page shows the total rather than the average.
        val option = ChartComponent.Options(
            totalValue.toString(),
            label,
            highlightHorizontalLines,
            sampleEntries,
            textSize,
                    columns = 24,
                    showSummary = true
                )

                option.listener = selectListener
        option.gridStep = gridStep
                option.timestamp = timeRange.startTime
                option.endTime = timeRange.endTime
                mAdapter.chartOptions.add(0, option)
            }

            else -> {}
        }
        // Reassigns the adapter so the pager shows the newly built page list, then refreshes the
        // current page and the title.
        vPager.adapter = mAdapter
        mAdapter.notifyDataSetChanged()
        mAdapter.getOption(vPager.currentItem).notifyTouch(null)
        updateTitleText()
        // The right arrow is visible only when there is more than one page.
        img_right.visibility = when (mAdapter.chartOptions.size > 1) {
            true -> View.VISIBLE
            false -> View.INVISIBLE
        }
        // Same index pair as in onPageSelected: the current page and the last valid index.
        updatePageControls(vPager.currentItem, mAdapter.count - 1)
    }

}
