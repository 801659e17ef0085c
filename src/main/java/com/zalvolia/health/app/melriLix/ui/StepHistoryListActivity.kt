/*
 * Shows the user's step history as a list that pages backwards one month at a time. The activity
 * acts as both the view and the API source for the presenter it builds, and fetchHealthDataHistory
 * runs the network query for it. onCreate wires the list and date labels, then sets the first
 * window, from midnight one month back to now, and asks the presenter to load it. startMillis and
 * endMillis hold the current window between calls. Load-more and retry both shift that window
 * back, and showHistory either appends rows or switches the footer to its end state.
 */
package com.zalvolia.health.app.melriLix.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import id.AppApiService
import click.ViewClickBinder
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.zalvolia.retrofit_data.entity.request.HealthDataHistoryListReq
import com.zalvolia.retrofit_data.entity.resposne.HealthDataHistoryListResp
import app.common.api.ApiCallbackBuilder
import decoration.StepDecoration
import decoration.StepLabelFormatter
import app.healthhistory.HealthHistoryPresenter
import app.healthhistory.HealthHistoryApi
import app.healthhistory.HealthHistoryView
import app.steps4.StepHistoryData
import app.history.HealthHistoryAdapter
import java.text.DateFormat
import java.util.Calendar
import app.loadmore.LoadMoreDisplay
import app.loadmore.LoadMoreWrapperAdapter
import app.mvp.MvpComponent
import apiclient.ApiClientFactory
import app.bridge.Y
import result.ApiResultMapper
import time.CalendarProvider
import app.ui2.ActionClickListener
import app.ui2.LocaleManager
import app.ui2.ToolbarProvider
import app.ui2.Utils

class StepHistoryListActivity : BaseActivity(), HealthHistoryView, HealthHistoryApi {
    private val viewCache = mutableMapOf<Int, View>()
    private val dateFormat by lazy { DateFormat.getDateInstance(DateFormat.MEDIUM, LocaleManager.getCurrentLocale()) }
    /**
     * Network service used only by fetchHealthDataHistory.
     */
    private val healthService: AppApiService by ApiClientFactory.create(Y.a(597), AppApiService::class.java)
    /**
     * The presenter gets this activity twice, as view and as API, so results come back through
     * showHistory and queries go out through fetchHealthDataHistory.
     */
    private val controller by lazy { HealthHistoryPresenter(MvpComponent<HealthHistoryView, HealthHistoryApi, Void>(this, this, null)) }
    /**
     * The wrapper adds footer rows for load-more and retry after the rows of the wrapped adapter,
     * which starts empty and is reached through delegate.
     */
    private val listHolder by lazy {
        LoadMoreWrapperAdapter(HealthHistoryAdapter(emptyList()))
    }
    /**
     * Bounds of the window last requested, in epoch milliseconds. Each load after the first moves
     * both back.
     */
    private var startMillis: Long = 0
    private var endMillis: Long = 0

    /**
     * Checks the cache first and falls back to findViewById. Only non-null results are stored, so
     * a missing id is looked up again on every call.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * The footer is hidden first. If end is true, the footer shows the keepOneYear text at 14sp
     * and data is not added. Otherwise the rows are appended and the whole wrapper is refreshed.
     */
    override fun showHistory(end: Boolean, data: List<StepHistoryData>) {
        /*将recyclerview切换到正常模式*/
        val goneState = listHolder.controller
        goneState.status = LoadMoreDisplay.Status2.GONE
        goneState.display.setStatus(LoadMoreDisplay.Status2.GONE) { }
        if (end) {
            val endState = listHolder.controller
            endState.status = LoadMoreDisplay.Status2.END
            endState.display.setStatus(LoadMoreDisplay.Status2.END) { view: TextView ->
                view.text = this.getString(com.hangseng.gbawellness.R.string.keepOneYear)
                view.textSize = 14f
            }
        } else {
            val adapter = listHolder.delegate
            adapter.addItems(data)
            listHolder.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.hangseng.gbawellness.R.layout.activity_step_history_list)
        val toolbar: Toolbar by lazy(ToolbarProvider { findCachedView(R.id.toolBar) })
        toolbar.findViewById<TextView>(R.id.tv_title).setText(com.hangseng.gbawellness.R.string.title_stepHistory)
        ViewClickBinder.setClick(
            toolbar.findViewById<ImageView>(R.id.iv_back),
            ActionClickListener({ finishAfterTransition() }, 3)
        )
        val recyclerView = findCachedView(R.id.recycler_list) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Load-more and retry share one handler, and each call moves the window one month further
        // back.
        listHolder.setOnLoadMoreListener { loadPreviousMonth() }
        listHolder.setOnRetryListener { loadPreviousMonth() }
        recyclerView.adapter = listHolder
        recyclerView.addItemDecoration(StepDecoration(recyclerView.context).also {
            // Only positions inside the delegate's rows get a date label. Footer positions get
            // null.
            it.labelFormatter = StepLabelFormatter { position ->
                if (position < listHolder.delegate.itemCount) {
                    val calendar = CalendarProvider.newCalendar()
                    // Item time is in seconds. For example, 1700000000 becomes 1700000000000 ms.
                    calendar.timeInMillis = listHolder.delegate.getItems()[position].time * 1000L
                    val pattern = recyclerView.context.getString(com.hangseng.gbawellness.R.string.step_history_date_format)
                    Utils.formatTime(calendar.timeInMillis, pattern)
                } else {
                    /*这些是加载更多和失败重试item*/
                    null
                }
            }
        })

        /*起始日期*/
        endMillis = System.currentTimeMillis()
        // Midnight today with the month lowered by one. For example, 15 March 14:30 becomes 15
        // February 00:00. With a lenient calendar, January rolls back to December of the year
        // before. Because set does not clamp the day, 31 March becomes 3 March in a non-leap year.
        startMillis = CalendarProvider.newCalendar().apply {
            timeInMillis = endMillis
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            set(Calendar.MONTH, get(Calendar.MONTH) - 1)
        }.timeInMillis

        controller.loadHistory(startMillis, endMillis)
    }

    // Moves the range one month back and loads the entries before the previous start
    private fun loadPreviousMonth() {
        // The old start becomes the new end. The request stops 1 ms short of it because the last
        // window already covered that instant. For example, a window from 15 Feb to 15 Mar is
        // followed by 15 Jan to 14 Feb 23:59:59.999.
        endMillis = startMillis
        startMillis = CalendarProvider.newCalendar().apply {
            timeInMillis = endMillis
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            set(Calendar.MONTH, get(Calendar.MONTH) - 1)
        }.timeInMillis
        controller.loadHistory(startMillis, endMillis - 1)
    }

    private var loadingDialog: LoadingAnimationDialog? = null
    /**
     * Dismisses any dialog still showing, so at most one is kept.
     */
    override fun onLoading() {
        loadingDialog?.dismiss()
        loadingDialog = LoadingAnimationDialog(this).also {
            it.show()
        }
    }

    override fun unLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Wraps the step-history query with the mapper's defaults and ties it to this activity's
     * lifecycle before attaching the caller's callback.
     */
    override fun fetchHealthDataHistory(request: HealthDataHistoryListReq, callback: ApiCallbackBuilder.ApiResultCallback<HealthDataHistoryListResp>) {
        ApiCallbackBuilder {
            ApiResultMapper.bindLifecycle(
                ApiResultMapper.applyDefaults(healthService.queryHealthHistorySteps(request)),
                this@StepHistoryListActivity
            )
        }.bindCallback(callback)
    }

    companion object {
        private const val DEFAULT_POSITION = 0
    }
}
