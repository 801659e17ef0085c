/*
 * Checks that a Home banner opens its campaign detail. The test publishes a banner for the home-r1
 * slot that points to article 42, along with the detail's title, description and dynamic content.
 * It waits for the banner view to fill the slot, taps it, and builds DynamicDetailActivity from
 * the recorded intent. It then checks the detail list's first title and the id the detail took
 * from the banner.
 */
package com.zalvolia.health.app.dynamic.detail

import start.tap
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.zalvolia.health.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import start.waitFor

/** Job 14: a Home banner opens its campaign's detail, which shows what the backend has for it. */
@RunWith(RobolectricTestRunner::class)
class DynamicDetailTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    @Test
    fun homeBannerOpensCampaignDetail() {
        val account = BackendStandIn.Account("+852", "91234567", "Secret123").also { backend.accounts[it.mobile] = it }
        // The banner is placed in the "home-r1" slot, and its article has id 42 and type 2.
        backend.published.add("list", JsonParser.parseString(
            """[{"status": 1, "bannerLocation": "home-r1", "bannerArticleUnionEntity": {"title": "Spring walk", "id": 42, "type": 2}}]"""))
        // These published fields are what the detail screen reads for the campaign.
        backend.published.addProperty("secondTitle", "Walk 8,000 steps a day")
        backend.published.addProperty("bannerDescription", "Spring walk offer")
        backend.published.add("dynamicVo", JsonParser.parseString("""[{"content": "Earn 20 points a day"}]"""))
        val main = start.startMain(backend, backend.signIn(account))
        // the banner's view takes the slot's place (and id) when its data arrives
        waitFor { main.findViewById<View>(R.id.home_ad_r1).findViewById<TextView>(R.id.txt_name)?.text?.toString() == "Spring walk" }
        val banner = main.findViewById<View>(R.id.home_ad_r1)

        assertTrue(banner.isShown)
        banner.tap()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(DynamicDetailActivity::class.java.name, opened.component?.className)
        val detail = Robolectric.buildActivity(DynamicDetailActivity::class.java, opened).setup().get()
        val list = detail.findViewById<RecyclerView>(R.id.rvList)
        // The detail list is expected to hold two items once loaded, and its first row shows
        // secondTitle.
        waitFor { list.adapter!!.itemCount == 2 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals("Walk 8,000 steps a day", list.getChildAt(0).findViewById<TextView>(R.id.tv_title).text.toString())
        // The detail keeps the id that came from the banner's article, 42.
        assertEquals(42, detail.dynamicId)
    }
}
