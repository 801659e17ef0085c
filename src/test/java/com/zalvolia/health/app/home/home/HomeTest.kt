/*
 * Boots the app as a launch does, from SplashActivity to MainActivity against a backend, and
 * inspects HomeFragment in three states. These are logged out with published articles and banners,
 * signed in with step counts, an announcement and level 1, and holding a token the backend does
 * not know. startHome fixes the setup order: key store, backend, saved token and first-launch
 * flag, then the splash, whose next started intent builds the main screen. The main controller is
 * kept in a field so the After hook can tear it down before the process reset. Each test creates
 * its own backend.
 */
package com.zalvolia.health.app.home.home

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.listeners.SessionManager
import app.ui2.EditablePreferences
import com.google.gson.JsonParser
import com.zalvolia.health.R
import com.zalvolia.health.app.SplashActivity
import com.zalvolia.health.app.home.MainActivity
import com.zalvolia.health.app.home.home.fragments.HomeInsuranceFragment
import com.zalvolia.health.app.home.home.fragments.HomeTopLoginedFragment
import com.zalvolia.health.app.home.home.fragments.HomeTopUnLoginFragment
import com.zalvolia.health.app.home.home.s11.vipper.HomeTailsFragment
import com.zalvolia.health.app.heath.dashboard.components.todaySteps.views.NewArcProgressBar
import keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.BackendStandIn
import java.util.concurrent.TimeUnit

/** Job 12: the Home tab loads what the backend has and shows it. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Set by startHome so the After hook can pause, stop and destroy the activity; it stays null
     * if a test fails before MainActivity is built, and the safe calls then skip teardown.
     */
    private var main: ActivityController<MainActivity>? = null

    @org.junit.After
    fun resetProcess() {
        main?.pause()?.stop()?.destroy()  // what the home left in the app's static lists goes with it
        start.resetProcess()
    }

    /** From the start to MainActivity's Home tab, with the backend answering, until its answers are shown. */
    private fun startHome(backend: BackendStandIn, token: String? = null): HomeFragment {
        // The key store and the backend are both in place before the splash is built.
        AndroidKeyStoreStandIn.install()
        backend.start()
        // A null token leaves SessionManager as it is.
        token?.let { SessionManager.instance.token = it }  // what the last run left signed in
        // commit writes the flag synchronously, before the splash is built.
        EditablePreferences(ApplicationProvider.getApplicationContext()).edit { putBoolean("first_launch", false) }.commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Two seconds of main-looper time let the splash run its delayed work and record the start
        // of MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().also { main = it }.get()
        repeat(20) {  // answers come back on okhttp's threads, then on the main looper
            // Twenty rounds give about 4 s of real time for answers to arrive and 20 s of looper
            // time to run what they post.
            Thread.sleep(200)
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        }
        // Throws NoSuchElementException if no HomeFragment was added.
        return main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
    }

    @Test
    fun homeShowsPublishedArticlesAndBanners() {
        val backend = BackendStandIn()
        backend.published.add("article", JsonParser.parseString("""[{"id": "7", "title": "Ten minutes of walking a day"}]"""))
        backend.published.add("list", JsonParser.parseString("""[{"status": 1, "bannerLocation": "home-r1", "bannerArticleUnionEntity": {"title": "Step into spring"}}]"""))
        val home = startHome(backend, token = "")  // logged out, as a logout leaves it
        assertEquals("Step into spring", home.requireView().findViewById<View>(R.id.home_ad_r1).findViewById<TextView>(R.id.txt_name).text.toString())
        assertTrue(home.childFragmentManager.fragments.any { it is HomeTopUnLoginFragment })
        val news = home.requireView().findViewById<RecyclerView>(R.id.recycler_listOfNews)
        // Measured and laid out by hand so the list binds its first row; otherwise getChildAt(0)
        // returns null.
        news.measure(0, 0); news.layout(0, 0, 1080, 1920)
        assertEquals("Ten minutes of walking a day", news.getChildAt(0).findViewById<TextView>(R.id.tv_title).text.toString())
    }

    /** Signed in: today's steps against the target, the 7-Eleven tails and, at level 1, the insurance card. */
    @Test
    fun signedInHomeShowsTodayStepsTailsAndInsurance() {
        val backend = BackendStandIn()
        val account = BackendStandIn.Account("852", "91234567", "Walk2026!")
        // With a target of 8000, 6123 steps leave 1877, which the status line shows with a
        // grouping comma inside brackets.
        account.fields.addProperty("todaySteps", 6123)
        account.fields.addProperty("targetSteps", 8000)
        account.fields.addProperty("getUserLevel", 1)
        backend.published.add("getAnnouncementList", JsonParser.parseString("""[{"id": 3, "description": "Water 2 for 1 at 7-Eleven"}]"""))
        val home = startHome(backend, token = backend.signIn(account))
        val top = home.childFragmentManager.fragments.first { it is HomeTopLoginedFragment }.requireView()
        start.waitFor { top.findViewById<TextView>(R.id.txt_msg_of_status).text.toString() == "[1,877] steps to your goal" }
        val arc = top.findViewById<NewArcProgressBar>(R.id.arcProgressBar)
        // The arc gets a 600×600 box and a bitmap canvas so that it can be drawn without a window.
        arc.layout(0, 0, 600, 600)
        val frame = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(600, 600, android.graphics.Bitmap.Config.ARGB_8888))
        // The arc is drawn again on every check, so "6,123" is read only after at least one draw.
        start.waitFor { arc.draw(frame); top.findViewById<TextView>(R.id.txt_todayStepsValue).text.toString() == "6,123" }
        val tails = home.childFragmentManager.fragments.first { it is HomeTailsFragment }.requireView()
        val pager = tails.findViewById<View>(R.id.viewPager)  // the page strip, a phone's width across
        // Each check measures the pager at exactly 1080 by 132 and lays it out, until a page
        // holding txt_Tail exists; pages are created only when it is laid out.
        start.waitFor { pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(132, View.MeasureSpec.EXACTLY)); pager.layout(0, 0, 1080, 132); tails.findViewById<TextView>(R.id.txt_Tail) != null }
        assertEquals("Water 2 for 1 at 7-Eleven", tails.findViewById<TextView>(R.id.txt_Tail).text.toString())
        assertTrue(home.childFragmentManager.fragments.any { it is HomeInsuranceFragment })
        // Both the fragment's presence and the component's visibility are asserted, since at level
        // 1 the card must be shown, not merely added.
        assertTrue(home.requireView().findViewById<View>(R.id.component_insurance).isShown)
    }

    /** A session the backend no longer knows: its 999996 logs the app out and Home offers the log-in again. */
    @Test
    fun expiredSessionTurnsHomeToLoggedOut() {
        // No account is registered on this backend, so the saved token matches no session.
        val home = startHome(BackendStandIn(), token = "a0c1e2f3a4b5c6d7e8f9a0b1c2d3e4f5")
        // After the logout the token is the empty string, not null.
        assertEquals("", SessionManager.instance.token)
        val top = home.childFragmentManager.fragments.first { it is HomeTopUnLoginFragment }
        assertTrue(top.requireView().findViewById<Button>(R.id.btn_logon).isShown)
    }
}
