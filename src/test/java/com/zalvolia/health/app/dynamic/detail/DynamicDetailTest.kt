package com.zalvolia.health.app.dynamic.detail

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.listeners.SessionManager
import app.ui2.EditablePreferences
import com.google.gson.JsonParser
import com.zalvolia.health.R
import com.zalvolia.health.app.SplashActivity
import com.zalvolia.health.app.home.MainActivity
import keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import start.waitFor
import java.util.concurrent.TimeUnit

/** Job 14: a Home banner opens its campaign's detail, which shows what the backend has for it. */
@RunWith(RobolectricTestRunner::class)
class DynamicDetailTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    @Test
    fun homeBannerOpensCampaignDetail() {
        val account = BackendStandIn.Account("+852", "91234567", "Secret123").also { backend.accounts[it.mobile] = it }
        backend.published.add("list", JsonParser.parseString(
            """[{"status": 1, "bannerLocation": "home-r1", "bannerArticleUnionEntity": {"title": "Spring walk", "id": 42, "type": 2}}]"""))
        backend.published.addProperty("secondTitle", "Walk 8,000 steps a day")
        backend.published.addProperty("bannerDescription", "Spring walk offer")
        backend.published.add("dynamicVo", JsonParser.parseString("""[{"content": "Earn 20 points a day"}]"""))
        AndroidKeyStoreStandIn.install()
        backend.start()
        SessionManager.instance.token = backend.signIn(account)
        EditablePreferences(ApplicationProvider.getApplicationContext()).edit { putBoolean("first_launch", false) }.commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val banner = main.findViewById<View>(R.id.home_ad_r1)
        waitFor { banner.findViewById<TextView>(R.id.txt_name)?.text?.toString() == "Spring walk" }

        assertTrue(banner.isShown)
        banner.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(DynamicDetailActivity::class.java.name, opened.component?.className)
        val detail = Robolectric.buildActivity(DynamicDetailActivity::class.java, opened).setup().get()
        val list = detail.findViewById<RecyclerView>(R.id.rvList)
        waitFor { list.adapter!!.itemCount == 2 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals("Walk 8,000 steps a day", list.getChildAt(0).findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(42, detail.dynamicId)
    }
}
