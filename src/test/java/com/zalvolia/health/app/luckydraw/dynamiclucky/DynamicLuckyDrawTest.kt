/*
 * Checks the dynamic dashboard's ferris-wheel mode: a GO tap spins the wheel until the draw's
 * answer stops it, and a right answer to the day's question adds a draw. Each test publishes the
 * draw and queues its answers before openDashboard, since the dashboard reads them while it
 * starts; the ready lambda ends openDashboard's wait once the circle menu holds one child per
 * prize. Layout is forced by hand so the task list creates rows, and the After hook stops the
 * backend and resets the process.
 */
package com.zalvolia.health.app.luckydraw.dynamiclucky

import start.tap
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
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

/** Job 44: the themed draw in its ferris-wheel mode: GO turns the wheel, the draw's answer stops it on the prize. Job 46: the day's question gives one more draw. */
@RunWith(RobolectricTestRunner::class)
class DynamicLuckyDrawTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    @Test
    fun ferrisWheelGoShowsThePointsWon() {
        // Mode 1 makes the dashboard show the ferris wheel, with one draw left so GO can draw.
        publishDraw(backend, mode = 1, draws = 1)
        // The queued turnLuckyDraw answer: 80 points, with copywriting1 as the text the points
        // dialog should show.
        backend.published.add("turnLuckyDraw", JsonParser.parseString("""{"id":5,"prizeType":2,"integral":80,"copywriting1":"80 points are yours"}"""))
        // publishDraw sends eight prizes, so eight children means the wheel is built.
        val dashboard = openDashboard(backend) { it.circleMenu?.childCount == 8 }
        val wheel = dashboard.circleMenu!!
        dashboard.findViewById<View>(com.hangseng.gbawellness.R.id.iv_ferris_go).tap()
        // Checked straight after the tap, before any wait, while the draw's answer is still on its
        // way.
        assertTrue(!wheel.stopped)
        waitFor { dashboard.supportFragmentManager.fragments.any { it is EggWinningResultPointDialog && it.view != null } }
        // By the time the points dialog is up, the wheel has stopped.
        assertTrue(wheel.stopped)
        val prize = dashboard.supportFragmentManager.fragments.first { it is EggWinningResultPointDialog }.requireView()
        assertEquals("80 points are yours", prize.findViewById<TextView>(R.id.tv_point).text.toString())
    }

    @Test
    fun rightAnswerGivesOneMoreDraw() {
        // No draws left and two tasks: one task row, then a mission with 1 of 3 chances earned.
        // The question's answer is B.
        publishDraw(backend, mode = 1, draws = 0, extra = """"earningMethod":2,"prizeOpportunity":[{"count":1,"taskType":88,"taskState":1,"max":1},
            {"count":2,"taskType":3,"taskState":1,"max":3,"acquiredChanceCount":1,"missionName":"Read an article","missionImage":"","promoUnderCopy":"","upgradeCopy":""}],
            "question":{"id":31,"answerState":3,"answer":"B","questionTitle":"Steps a day for a healthy heart?","copywriting1":"Well done!",
            "options":[{"optionItem":"A","optionDescription":"2,000"},{"optionItem":"B","optionDescription":"8,000"}]},""")
        val dashboard = openDashboard(backend) { it.circleMenu?.childCount == 8 }
        val count = dashboard.findViewById<TextView>(R.id.txt_TodayLuckyCount)
        // residualCount 0 is on screen before anything is answered.
        assertEquals("Draws left today: 0", count.text.toString())
        val tasks = dashboard.findViewById<RecyclerView>(R.id.recycler_List)
        fun laidOut() = dashboard.window.decorView.let { it.measure(exactly(1080), exactly(1920)); it.layout(0, 0, 1080, 1920) }
        // The question row comes first; its two option views show that the question has been
        // bound.
        waitFor { laidOut(); (tasks.getChildAt(0)?.findViewById<ViewGroup>(com.hangseng.gbawellness.R.id.layout_options)?.childCount ?: 0) == 2 }
        val question = tasks.getChildAt(0)
        // The draw's other task keeps its own row.
        waitFor { laidOut(); tasks.childCount == 2 }
        // The title joins missionName with acquiredChanceCount and max, giving "(1/3)".
        assertEquals("Read an article(1/3)", tasks.getChildAt(1).findViewById<TextView>(R.id.txt_Title)?.text?.toString())
        assertEquals("Steps a day for a healthy heart?", question.findViewById<TextView>(com.hangseng.gbawellness.R.id.tv_description).text.toString())
        // Option 1 is B, the question's answer.
        question.findViewById<ViewGroup>(com.hangseng.gbawellness.R.id.layout_options).getChildAt(1).tap()
        question.findViewById<View>(R.id.btn_submit).tap()
        // The right answer lifts the count from 0 to 1.
        waitFor { count.text.toString() == "Draws left today: 1" }
        // After answering, the row shows the question's copywriting1 in place of the options.
        waitFor { laidOut(); tasks.getChildAt(0)?.findViewById<TextView>(com.hangseng.gbawellness.R.id.tv_text_01)?.text?.toString() == "Well done!" }
    }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
}
