/*
 * Starts three campaign dashboards straight from their intents and checks what each shows once a
 * draw or a question has gone through the BackendStandIn. The open helper fixes the order every
 * test needs: publish the draw, queue the turnLuckyDraw answer, register and sign in, start main,
 * and only then build the dashboard, which reads the draw while it starts. Two tests lay the
 * window out by hand so the task list gets real rows to tap. The After hook stops the backend and
 * resets the process, so nothing published or signed in carries into the next test.
 */
package com.zalvolia.health.app.luckydraw

import start.tap
import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.google.gson.JsonParser
import com.zalvolia.health.R
import com.zalvolia.health.app.luckydraw.ferriswheel.FerrisWheelLuckyDashboardActivity
import com.zalvolia.health.app.luckydraw.for90anniv.For90thAnniversaryLuckyDashboardActivity
import com.zalvolia.health.app.luckydraw.result.EggWinningResultVoucherDialog
import com.zalvolia.health.app.luckydraw.result.LuckyDrawCommonDialog
import com.zalvolia.health.app.luckydraw.result.WinningResultPointDialog
import com.zalvolia.health.app.luckydraw.solravex.SolravexLuckyDashboardActivity
import com.zalvolia.health.app.luckydraw.view.ListLuckyDrawView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import start.waitFor

/** Job 45: the campaign dashboards that nothing in this version opens, started by their intents, each drawing through the backend.
 *  Job 46 in the web game's task list: its question, answered right, gives one more draw. */
@RunWith(RobolectricTestRunner::class)
class LuckyVariantsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own backend and its own
     * published answers.
     */
    private val backend = BackendStandIn()

    /**
     * The backend is stopped before the process is reset, so the next test starts from a fresh
     * process state.
     */
    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    /**
     * Every dashboard opened this way sees mode 1 and one draw left. extra is pasted into the
     * draw's JSON just before "prize", so it must be whole fields that end with a comma.
     */
    private fun <T : Activity> open(screen: Class<T>, prize: String, extra: String = ""): T {
        publishDraw(backend, mode = 1, draws = 1, extra = extra)
        backend.published.add("turnLuckyDraw", JsonParser.parseString(prize))
        val me = BackendStandIn.Account("+852", "91234567", "Secret123").also { backend.accounts[it.mobile] = it }
        val main = start.startMain(backend, backend.signIn(me))
        // An explicit intent with main as its context, the way these screens would be started if
        // anything opened them.
        return Robolectric.buildActivity(screen, Intent(main, screen)).setup().get()
    }

    @Test
    fun ferrisWheelDrawsNothingThisTime() {
        // This answer carries only copywriting1, and the test expects that text as the common
        // dialog's title.
        val dashboard = open(FerrisWheelLuckyDashboardActivity::class.java, """{"id":2,"prizeType":1,"copywriting1":"Not this time"}""")
        // publishDraw always sends eight prizes, so eight children means the wheel has been built
        // from the draw.
        waitFor { dashboard.menuLayout?.childCount == 8 }
        dashboard.findViewById<View>(com.hangseng.gbawellness.R.id.iv_ferris_go).tap()
        // A dialog fragment has no view until it is created, so the wait checks both that it is
        // there and that its view exists.
        waitFor { dashboard.supportFragmentManager.fragments.any { it is LuckyDrawCommonDialog && it.view != null } }
        val dialog = dashboard.supportFragmentManager.fragments.first { it is LuckyDrawCommonDialog }.requireView()
        assertEquals("Not this time", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun anniversaryWheelShowsThePointsWon() {
        val dashboard = open(For90thAnniversaryLuckyDashboardActivity::class.java, """{"id":6,"prizeType":2,"integral":90}""")
        // The count comes from residualCount 1; once it shows, the draw has loaded and the wheel
        // can take a touch.
        waitFor { dashboard.findViewById<TextView>(R.id.txt_TodayLuckyCount).text.toString() == "Draws left today: 1" }
        val wheel = dashboard.findViewById<ListLuckyDrawView>(R.id.mLuckyDraw)
        // A single ACTION_UP at the wheel's centre point starts the draw; down time, event time
        // and meta state are all 0.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, wheel.centerPoint.x.toFloat(), wheel.centerPoint.y.toFloat(), 0))
        waitFor { dashboard.supportFragmentManager.fragments.any { it is WinningResultPointDialog && it.view != null } }
        val prize = dashboard.supportFragmentManager.fragments.first { it is WinningResultPointDialog }.requireView()
        assertEquals("90 points", prize.findViewById<TextView>(R.id.tv_point).text.toString())
    }

    @Test
    fun webGameAsksForADrawAndShowsTheVoucherWon() {
        val dashboard = open(SolravexLuckyDashboardActivity::class.java, """{"id":6,"prizeType":3,"couponName":"Smoothie voucher","attachmentUrl":"",
            "effective":true,"effectiveDateTime":1700000000,"expiryTime":1800000000,"membershipCouponId":"c4"}""")
        // The web view exists only after the dashboard has set it up, so it stays null until then.
        waitFor { dashboard.webView != null }
        val web = dashboard.webView!!
        val page = shadowOf(web).lastLoadedUrl
        // The game is loaded from the app's assets under solravex; the test checks only the start
        // of the address.
        assertTrue(page.startsWith("file:///android_asset/solravex/index_"))
        // the game page (not in this tree) plays its part: it finishes loading, is told the player's draw, and asks for a draw
        shadowOf(web).webViewClient.onPageFinished(web, page)
        // The dashboard answers the finished load by evaluating a getDraw call; only its start is
        // checked.
        assertTrue(shadowOf(web).lastEvaluatedJavascript.startsWith("javascript:getDraw('0',"))
        // A prompt with the message "draw" is how the page asks for a draw; it should send the
        // queued voucher answer to the voucher dialog.
        shadowOf(web).webChromeClient.onJsPrompt(web, page, "draw", "", null)
        waitFor { dashboard.supportFragmentManager.fragments.any { it is EggWinningResultVoucherDialog && it.view != null } }
        val prize = dashboard.supportFragmentManager.fragments.first { it is EggWinningResultVoucherDialog }.requireView()
        assertEquals("Smoothie voucher", prize.findViewById<TextView>(R.id.tv_name).text.toString())
    }

    @Test
    fun webGameQuestionGivesOneMoreDraw() {
        // No draw is made here, so the prize answer is an empty object. extra replaces the task
        // list with one task and adds a question whose answer is A.
        val dashboard = open(SolravexLuckyDashboardActivity::class.java, "{}", """"prizeOpportunity":[{"count":1,"taskType":88,"taskState":1,"max":1}],
            "question":{"id":32,"answerState":3,"answer":"A","questionTitle":"Water a day?","copywriting1":"Right!",
            "options":[{"optionItem":"A","optionDescription":"2 litres"},{"optionItem":"B","optionDescription":"A cup"}]},""")
        val count = dashboard.findViewById<TextView>(R.id.txt_TodayLuckyCount)
        val tasks = dashboard.findViewById<RecyclerView>(R.id.recycler_List)
        // Measures and lays out the whole window at exactly 1080 by 1920; with no layout pass the
        // RecyclerView would create no rows to find.
        fun laidOut() = dashboard.window.decorView.let { it.measure(exactly(1080), exactly(1920)); it.layout(0, 0, 1080, 1920) }
        // The ?: 0 keeps the wait going while the first row or its options are not there yet; 2 is
        // one view per option.
        waitFor { laidOut(); (tasks.getChildAt(0)?.findViewById<ViewGroup>(com.hangseng.gbawellness.R.id.layout_options)?.childCount ?: 0) == 2 }
        assertEquals("Draws left today: 1", count.text.toString())
        val question = tasks.getChildAt(0)
        // Option 0 is A, the question's answer.
        question.findViewById<ViewGroup>(com.hangseng.gbawellness.R.id.layout_options).getChildAt(0).tap()
        question.findViewById<View>(R.id.btn_submit).tap()
        // A right answer raises the count from 1 to 2.
        waitFor { count.text.toString() == "Draws left today: 2" }
        // After the answer, the question row shows the question's copywriting1.
        waitFor { laidOut(); tasks.getChildAt(0)?.findViewById<TextView>(com.hangseng.gbawellness.R.id.tv_text_01)?.text?.toString() == "Right!" }
    }

    /**
     * An EXACTLY spec makes the view take exactly the given size.
     */
    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
}
