/*
 * Opens the step history from the step charts' history link and checks the order of days and how a
 * negative count is shown. The account's history holds one month with two days, older first and
 * with -5 steps, so the list must reverse them and clamp the negative count. The After hook resets
 * the process.
 */
package com.zalvolia.health.app.melriLix.ui

import start.tap
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.zalvolia.health.R
import com.zalvolia.health.app.heath.openDailyHealth
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn

/** Job 22: the step charts' history link lists the days, newest first, a negative count as 0. */
@RunWith(RobolectricTestRunner::class)
class StepHistoryTest {
    @org.junit.After
    fun resetProcess() = start.resetProcess()

    @Test
    fun historyListsDaysNewestFirst() {
        val backend = BackendStandIn()
        val account = BackendStandIn.Account("852", "91234567", "Walk2026!")
        // December 13 has -5 steps and is older than December 14's 8210.
        account.fields.add("queryHealthHistorySteps", JsonParser.parseString("""[{"month": "2026-12", "data": [
            {"date": "2026-12-13", "steps": -5, "time": 1765584000}, {"date": "2026-12-14", "steps": 8210, "time": 1765670400}]}]"""))
        val daily = openDailyHealth(start.startMain(backend, backend.signIn(account)))
        daily.findViewById<View>(R.id.comp_step).tap()
        val charts = Robolectric.buildActivity(StepDashboardActivity::class.java, shadowOf(daily).nextStartedActivity).setup().get()
        charts.findViewById<View>(R.id.txt_history).tap()
        val history = Robolectric.buildActivity(StepHistoryListActivity::class.java, shadowOf(charts).nextStartedActivity).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.recycler_list)
        // measure(0, 0) uses an unspecified spec; the layout then gives the list bounds, so it
        // creates rows. The wait ends when both rows exist.
        start.waitFor { list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.childCount >= 2 }
        // The newest day comes first.
        assertEquals("8210 steps", list.getChildAt(0).findViewById<TextView>(R.id.txt_steps).text.toString())
        // -5 steps is shown as 0.
        assertEquals("0 steps", list.getChildAt(1).findViewById<TextView>(R.id.txt_steps).text.toString())
    }
}
