package com.zalvolia.health.app.luckydraw.dynamiclucky

import start.tap
import android.view.View
import android.widget.TextView
import com.google.gson.JsonParser
import com.zalvolia.health.R
import com.zalvolia.health.app.luckydraw.openDashboard
import com.zalvolia.health.app.luckydraw.publishDraw
import com.zalvolia.health.app.luckydraw.result.EggWinningResultPointDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendStandIn
import start.waitFor

/** Job 44: the themed draw in its ferris-wheel mode: GO turns the wheel, the draw's answer stops it on the prize. */
@RunWith(RobolectricTestRunner::class)
class DynamicLuckyDrawTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    @Test
    fun ferrisWheelGoShowsThePointsWon() {
        publishDraw(backend, mode = 1, draws = 1)
        backend.published.add("turnLuckyDraw", JsonParser.parseString("""{"id":5,"prizeType":2,"integral":80,"copywriting1":"80 points are yours"}"""))
        val dashboard = openDashboard(backend) { it.circleMenu?.childCount == 8 }
        val wheel = dashboard.circleMenu!!
        dashboard.findViewById<View>(com.hangseng.gbawellness.R.id.iv_ferris_go).tap()
        assertTrue(!wheel.stopped)
        waitFor { dashboard.supportFragmentManager.fragments.any { it is EggWinningResultPointDialog && it.view != null } }
        assertTrue(wheel.stopped)
        val prize = dashboard.supportFragmentManager.fragments.first { it is EggWinningResultPointDialog }.requireView()
        assertEquals("80 points are yours", prize.findViewById<TextView>(R.id.tv_point).text.toString())
    }
}
