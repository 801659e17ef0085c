/*
 * Exercises the dashboard's daily challenge card and the challenge history screen against three
 * seeded days. The test collects today's points on the card, then opens history and makes up
 * yesterday's points there. Back on the card, which still holds its old data, it tries yesterday's
 * make-up again and waits for the backend's error toast. rows() and makeupButton() do the layout
 * and locate a row by its step count.
 */
package com.zalvolia.health.app.heath.history

import start.tap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.zalvolia.health.R
import com.zalvolia.health.app.heath.dashboard.DashboardActivity
import com.zalvolia.health.app.home.home.fragments.HomeTopLoginedFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.BackendStandIn

/** Job 24: the dashboard's daily challenge card collects today's points and opens its history, where yesterday's reached day
 *  is made up. Back on the card, which has not reloaded since, yesterday's make-up is offered again and the backend's refusal shows. */
@RunWith(RobolectricTestRunner::class)
class ChallengeHistoryTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    /**
     * Builds one challenge day. createTime is in seconds, for example daysAgo = 1 gives now −
     * 86,400. Steps are 8000 + id, so each day has a unique count to search by. Points are 10 when
     * received is 1 and 0 otherwise.
     */
    private fun day(id: Int, daysAgo: Int, received: Int) = JsonObject().apply {
        addProperty("id", "$id"); addProperty("createTime", System.currentTimeMillis() / 1000 - daysAgo * 86400L)
        addProperty("isDone", 1); addProperty("actualSteps", 8000 + id); addProperty("targetSteps", 8000)
        addProperty("continuousComplianceDays", id); addProperty("integral", 10 * received); addProperty("receiveStatus", received)
    }

    private fun rows(list: RecyclerView): List<View> {
        // Exact 1080 px width with unconstrained height, then a 1080×1920 layout, so that the
        // RecyclerView creates its visible rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0); list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Finds the row whose step text begins with the count followed by a space, for example "8002 "
     * for day 2. Rows without tv_step are skipped through the safe calls.
     */
    private fun makeupButton(list: RecyclerView, steps: Int) =
        rows(list).first { it.findViewById<TextView?>(R.id.tv_step)?.text?.startsWith("$steps ") == true }.findViewById<TextView>(R.id.tv_makeup)

    @Test
    fun makeUpYesterdayAndCollectToday() {
        val account = BackendStandIn.Account("852", "91234567", "Walk2026!")
        account.fields.addProperty("todaySteps", 8003)
        account.fields.addProperty("targetSteps", 8000)
        // Two days ago is already received, yesterday is reached but not collected, and today is
        // not collected yet. Today's 8,003 steps equal day 3's actualSteps.
        backend.dailyChallenges[account.mobile] = listOf(day(1, 2, 1), day(2, 1, 0), day(3, 0, 0))
        val main = start.startMain(backend, backend.signIn(account))
        var top: View? = null
        start.waitFor { top = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<HomeTopLoginedFragment>().firstOrNull()?.view; top != null }
        top!!.tap()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val card = dashboard.findViewById<View>(R.id.component_challenge)
        val days = card.findViewById<RecyclerView>(R.id.rv_list)
        start.waitFor { days.adapter?.itemCount == 3 }
        // Row 2 is today, the third day in the seeded list; tapping it collects today's points.
        rows(days)[2].findViewById<View>(R.id.bg_content).tap()
        val received = dashboard.getString(com.hangseng.gbawellness.R.string.has_received)
        start.waitFor { rows(days)[2].findViewById<TextView>(R.id.tv_integral).text.toString() == received }
        card.findViewById<View>(R.id.tv_history).tap()
        val history = Robolectric.buildActivity(ChallengeHistoryActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        val points = history.findViewById<TextView>(R.id.tv_integral)
        val list = history.findViewById<RecyclerView>(R.id.rv_list)
        // Polls until the points total is 20 and the list has laid out at least four rows.
        start.waitFor { points.text.toString() == "20" && rows(list).size >= 4 }
        // 8002 is day 2, yesterday's record.
        val yesterday = makeupButton(list, 8002)
        assertEquals(history.getString(com.hangseng.gbawellness.R.string.makeup_integral), yesterday.text.toString())
        yesterday.tap()
        // The make-up is expected to add 10, taking the total from 20 to 30.
        start.waitFor { points.text.toString() == "30" }
        assertEquals(View.GONE, makeupButton(list, 8002).visibility)
        history.finish()
        // The dashboard card did not reload, so row 1 (yesterday) still offers the make-up.
        val stale = rows(days)[1]
        assertEquals(dashboard.getString(com.hangseng.gbawellness.R.string.can_makeup), stale.findViewById<TextView>(R.id.tv_integral).text.toString())
        stale.findViewById<View>(R.id.bg_content).tap()
        // The backend rejects a second make-up, and the app shows its code in the error toast.
        start.waitFor { ((ShadowToast.getLatestToast()?.view as ViewGroup?)?.getChildAt(0) as TextView?)?.text.toString() == "Something went wrong (100,902)." }
    }
}
