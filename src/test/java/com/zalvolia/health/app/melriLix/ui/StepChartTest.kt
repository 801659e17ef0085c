/*
 * Opens the step charts from the daily health screen's step card, lays out and draws the week
 * chart, and slides a finger across it until the popup shows a day's steps. The account gets one
 * data point dated now, so today's bar is the only one with steps. The After hook resets the
 * process.
 */
package com.zalvolia.health.app.melriLix.ui

import start.tap
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonParser
import com.zalvolia.health.R
import com.zalvolia.health.app.heath.openDailyHealth
import com.zalvolia.health.app.melriLix.components.ChartComponent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn

/** Job 21: the step card of the daily health screen opens the step charts; a finger on a bar shows its steps. */
@RunWith(RobolectricTestRunner::class)
class StepChartTest {
    @org.junit.After
    fun resetProcess() = start.resetProcess()

    @Test
    fun weekChartShowsTheTouchedDaysSteps() {
        val backend = BackendStandIn()
        val account = BackendStandIn.Account("852", "91234567", "Walk2026!")
        // Seconds, not milliseconds, to match dataTime.
        val today = System.currentTimeMillis() / 1000
        // The only day with steps: today, 7345.
        account.fields.add("dataList", JsonParser.parseString("""[{"dataTime": $today, "steps": 7345}]"""))
        val daily = openDailyHealth(start.startMain(backend, backend.signIn(account)))
        daily.findViewById<View>(R.id.comp_step).tap()
        val charts = Robolectric.buildActivity(StepDashboardActivity::class.java, shadowOf(daily).nextStartedActivity).setup().get()
        val pager = charts.findViewById<ViewPager>(R.id.vPager)
        start.waitFor { pager.childCount > 0 }  // the week's page, from the stand-in's answer
        val chart = pager.getChildAt(0) as ChartComponent
        // Laid out and drawn once at 1000 by 600, so the chart has a size and has gone through
        // drawing before any touch arrives.
        chart.layout(0, 0, 1000, 600)
        chart.draw(Canvas(Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888)))
        val popup = charts.findViewById<TextView>(R.id.popupBar)
        var x = 0f
        // Moves 2 pixels a step and stops at the first text, or at 1000, the chart's width.
        while (popup.text.isEmpty() && x < 1000f) {  // a finger sliding across the bars
            // y 300 is half the chart's height.
            chart.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, 300f, 0))
            x += 2f
        }
        // Runs whatever is still waiting on the main looper before the popup is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // 7345 is shown with a thousands separator.
        assertEquals("7,345", popup.text.toString())
    }
}
