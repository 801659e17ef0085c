/*
 * Tests the lucky-draw dashboard against BackendStandIn. The private openDashboard publishes a
 * mode-3 draw with a chosen number of draws, then opens the dashboard through the shared
 * openDashboard(backend) helper, waiting until cLy is visible. Each test seeds any other backend
 * answer before opening, acts on one control, and then builds the started activity or waits for
 * the dialog fragment showing the outcome. Spins are simulated by a single ACTION_UP at the
 * wheel's centre point.
 */
package com.zalvolia.health.app.luckydraw

import start.tap
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.zalvolia.health.R
import com.zalvolia.health.app.luckydraw.award.WinningRecordsActivity
import com.zalvolia.health.app.luckydraw.dynamiclucky.DynamicLuckyDashboardActivity
import com.zalvolia.health.app.luckydraw.result.LuckyDrawCommonDialog
import com.zalvolia.health.app.luckydraw.result.WinningResultPointDialog
import com.zalvolia.health.app.luckydraw.view.ListLuckyDrawView
import com.zalvolia.health.app.luckydraw.rule.LuckyDrawRuleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import start.waitFor

/** Jobs 43, 49, 50: a PromoCode link, a code that gives draws, then the lucky-draw dashboard (draw 7, wheel mode 3). */
@RunWith(RobolectricTestRunner::class)
class LuckyDrawTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    /**
     * Two draws by default, enough for the two spins in spinShowsThePointsWon;
     * spinWithNoDrawsLeftSaysSo passes 0.
     */
    private fun openDashboard(draws: Int = 2): DynamicLuckyDashboardActivity {
        publishDraw(backend, mode = 3, draws = draws)
        // Calls the two-argument openDashboard with a lambda. The dashboard counts as ready only
        // when its cLy view is VISIBLE.
        return openDashboard(backend) { it.findViewById<View>(R.id.cLy).visibility == View.VISIBLE }
    }

    @Test
    fun rulesPageShowsTheRules() {
        val dashboard = openDashboard()
        dashboard.findViewById<View>(R.id.txt_ShowluckyDetail).tap()
        val rules = Robolectric.buildActivity(LuckyDrawRuleActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        assertTrue(rules.findViewById<TextView>(R.id.tv_content).text.isNotEmpty())
    }

    @Test
    fun winningRecordsOfThisDrawAreListed() {
        // The records answer is keyed by draw id "7" and holds one record, so the list's first row
        // should show its prizeName.
        backend.published.add("winningRecords", JsonParser.parseString("""{"7":{"totalCount":1,"totalPage":1,"list":[{"prizeName":"Prize 3","createTime":0}]}}"""))
        val dashboard = openDashboard()
        dashboard.findViewById<View>(R.id.v_tv_click).tap()
        val records = Robolectric.buildActivity(WinningRecordsActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        val list = records.findViewById<RecyclerView>(R.id.rv_list)
        // Rows bind after the records arrive, so the wait holds until position 0 has a view holder
        // with a name view.
        waitFor { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_name) != null }
        assertEquals("Prize 3", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_name).text.toString())
    }

    @Test
    fun spinShowsThePointsWon() {
        // The spin answer is a points prize (prizeType 2, integral 50), which is expected to open
        // WinningResultPointDialog showing 50.
        backend.published.add("turnLuckyDraw", JsonParser.parseString("""{"id":3,"prizeType":2,"integral":50,"prizeName":"Prize 3"}"""))
        val dashboard = openDashboard()
        val wheel = dashboard.findViewById<ListLuckyDrawView>(R.id.mLuckyDraw)
        // obtain(downTime 0, eventTime 0, ACTION_UP, x, y, metaState 0). A lone up event at
        // centerPoint is what starts the spin here.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, wheel.centerPoint.x.toFloat(), wheel.centerPoint.y.toFloat(), 0))
        waitFor { dashboard.supportFragmentManager.fragments.any { it is WinningResultPointDialog && it.view != null } }
        val prize = dashboard.supportFragmentManager.fragments.first { it is WinningResultPointDialog }.requireView()
        assertTrue(prize.findViewById<TextView>(R.id.tv_point).text.contains("50"))
        // closed, the second GO spins again
        prize.findViewById<View>(R.id.iv_close).tap()
        // Waits until the prize dialog is gone, so the wait after the second spin can only be met
        // by a new dialog.
        waitFor { dashboard.supportFragmentManager.fragments.none { it is WinningResultPointDialog } }
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, wheel.centerPoint.x.toFloat(), wheel.centerPoint.y.toFloat(), 0))
        waitFor { dashboard.supportFragmentManager.fragments.any { it is WinningResultPointDialog && it.view != null } }
    }

    @Test
    fun spinWithNoDrawsLeftSaysSo() {
        val dashboard = openDashboard(draws = 0)
        val wheel = dashboard.findViewById<ListLuckyDrawView>(R.id.mLuckyDraw)
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, wheel.centerPoint.x.toFloat(), wheel.centerPoint.y.toFloat(), 0))
        waitFor { dashboard.supportFragmentManager.fragments.any { it is LuckyDrawCommonDialog && it.view != null } }
        val dialog = dashboard.supportFragmentManager.fragments.first { it is LuckyDrawCommonDialog }.requireView()
        // With zero draws the tap opens LuckyDrawCommonDialog instead of spinning, and its title
        // must be lucky_ferris_no_lucky_draw_title.
        assertEquals(dashboard.getString(com.hangseng.gbawellness.R.string.lucky_ferris_no_lucky_draw_title), dialog.findViewById<TextView>(R.id.tv_title).text.toString())
    }
}
