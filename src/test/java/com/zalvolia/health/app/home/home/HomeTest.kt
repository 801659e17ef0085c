package com.zalvolia.health.app.home.home

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.ui2.EditablePreferences
import com.google.gson.JsonParser
import com.zalvolia.health.R
import com.zalvolia.health.app.SplashActivity
import com.zalvolia.health.app.home.MainActivity
import com.zalvolia.health.app.home.home.fragments.HomeTopUnLoginFragment
import keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import java.util.concurrent.TimeUnit

/** Job 12: the Home tab loads what the backend published and shows it. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @org.junit.After
    fun resetProcess() = start.resetProcess()

    /** From the start to the Home tab of MainActivity, with the backend answering, until its answers are shown. */
    internal fun startHome(backend: BackendStandIn): MainActivity {
        AndroidKeyStoreStandIn.install()
        backend.start()
        EditablePreferences(ApplicationProvider.getApplicationContext()).edit { putBoolean("first_launch", false) }.commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        repeat(20) {  // answers come back on okhttp's threads, then on the main looper
            Thread.sleep(200)
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        }
        return main
    }

    @Test
    fun homeShowsPublishedArticles() {
        val backend = BackendStandIn()
        backend.published.add("article", JsonParser.parseString("""[{"id": "7", "title": "Ten minutes of walking a day"}]"""))
        val main = startHome(backend)
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        assertTrue(home.childFragmentManager.fragments.any { it is HomeTopUnLoginFragment })
        val news = home.requireView().findViewById<RecyclerView>(R.id.recycler_listOfNews)
        news.measure(0, 0); news.layout(0, 0, 1080, 1920)
        assertEquals("Ten minutes of walking a day", news.getChildAt(0).findViewById<TextView>(R.id.tv_title).text.toString())
    }
}
