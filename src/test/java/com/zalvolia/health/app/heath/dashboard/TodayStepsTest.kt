/*
 * Taps Home's steps card and checks the dashboard it opens. The seeded account has 6,123 steps
 * today, a target of 8,000 and 20 points. The status text has to show the backend's points, and
 * the arc's step label has to reach "6,123" once its animation has run through frames. The arc's
 * maximum must equal the target.
 */
package com.zalvolia.health.app.heath.dashboard

import start.tap
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import com.zalvolia.health.R
import com.zalvolia.health.app.heath.dashboard.components.todaySteps.views.NewArcProgressBar
import com.zalvolia.health.app.home.home.fragments.HomeTopLoginedFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn

/** Job 17: a tap on Home's steps card opens the dashboard, which shows today's steps from the backend. */
@RunWith(RobolectricTestRunner::class)
class TodayStepsTest {
    @org.junit.After
    fun resetProcess() = start.resetProcess()

    @Test
    fun homeStepsCardOpensDashboardWithTodaysSteps() {
        val backend = BackendStandIn()
        val account = BackendStandIn.Account("852", "91234567", "Walk2026!")
        // These three fields feed, in turn, the step label, the arc maximum and the status
        // message.
        account.fields.addProperty("todaySteps", 6123)
        account.fields.addProperty("targetSteps", 8000)
        account.fields.addProperty("integral", 20)
        val main = start.startMain(backend, backend.signIn(account))
        var card: HomeTopLoginedFragment? = null
        start.waitFor {
            // The steps card is a HomeTopLoginedFragment nested one level down in child fragment
            // managers, and it is usable only once its view exists.
            card = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<HomeTopLoginedFragment>().firstOrNull { it.view != null }
            card != null
        }
        card!!.requireView().tap()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val status = dashboard.findViewById<TextView>(R.id.txt_msg_of_status)
        start.waitFor { status.text.toString() == "Walk to your goal to earn 20 points." }  // the stand-in's answer, not the default
        val arc = dashboard.findViewById<NewArcProgressBar>(R.id.arcProgressBar)
        val steps = dashboard.findViewById<TextView>(R.id.txt_todayStepsValue)
        // Gives the arc a size so that draw has an area to render into.
        arc.layout(0, 0, 600, 600)
        val frame = Canvas(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888))
        start.waitFor { arc.draw(frame); steps.text.toString() == "6,123" }  // the arc counts up over 1.2 s of frames
        assertEquals(8000, arc.max)
    }
}
