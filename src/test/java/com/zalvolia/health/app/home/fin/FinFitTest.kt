/*
 * Signs a registered account into the main screen while the backend publishes insurance and fund
 * eligibility, a Simply Fund banner, user level 2 and one floating banner, then opens the bottom
 * tab view with id 1 and checks what the FinFit views show. Card titles are read through a local
 * helper that yields null until the card's title view is shown, so each wait is also a visibility
 * check. The test ends by tapping the first child placed in the floating container and expecting
 * WeldeTorActivity as the next started activity.
 */
package com.zalvolia.health.app.home.fin

import start.tap
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.gson.JsonParser
import com.zalvolia.health.R
import com.zalvolia.health.app.weldetor.WeldeTorActivity
import com.zalvolia.health.basic.views.BottomTabs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import start.waitFor

/**
 * Job 65: the FinFit tab shows the insurance, MPF and Simply Fund cards that the member's eligibility gives,
 * and, for a level above 1 with a stamp-card banner, the floating icon, which opens the stamp card.
 */
@RunWith(RobolectricTestRunner::class)
class FinFitTest {
    /**
     * Each test instance gets its own backend, which the After hook stops before the process is
     * reset.
     */
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    @Test
    fun finFitShowsTheEligibleCardsAndTheFloatingIcon() {
        // The account is stored under its mobile number before signIn issues the session that
        // startMain is given.
        val me = BackendStandIn.Account("+852", "91234567", "Secret123").also { backend.accounts[it.mobile] = it }
        backend.published.addProperty("haseInsurance", 1)
        backend.published.addProperty("haseFund", 1)
        backend.published.add("simplyFundBannerVo", JsonParser.parseString("""{"id": 3, "bannerTitle": "Fund offer for members"}"""))
        // Level 2 meets the "above 1" condition that the class comment sets for the floating icon.
        backend.published.addProperty("getUserLevel", 2)
        backend.published.add("list", JsonParser.parseString("""[{"status": 1, "bannerLocation": "finfit-floating", "bannerArticleUnionEntity": {"title": "Stamps", "id": 5, "type": 1}}]"""))
        val main = start.startMain(backend, backend.signIn(me))
        waitFor { main.supportFragmentManager.fragments.isNotEmpty() }
        main.findViewById<BottomTabs>(com.hangseng.gbawellness.R.id.lv_bottom_tabs).findViewById<View>(1).tap()
        // Returns null while the card is missing, has no txt_Title2 or is not shown, so a hidden
        // card keeps the wait going instead of matching an empty title.
        fun title(id: Int) = main.findViewById<View>(id)?.findViewById<TextView>(R.id.txt_Title2)?.takeIf { it.isShown }?.text?.toString()
        waitFor { title(R.id.fin_fit_ad_ins) != null && title(R.id.fin_fit_ad_mpf) != null }
        assertEquals(main.getString(com.hangseng.gbawellness.R.string.fin_fit_Title4), title(R.id.fin_fit_ad_ins))
        assertEquals(main.getString(com.hangseng.gbawellness.R.string.fin_fit_Title5), title(R.id.fin_fit_ad_mpf))
        assertEquals("Fund offer for members", main.findViewById<View>(R.id.fin_fit_ad_simply_fund).findViewById<TextView>(R.id.txt_name).text.toString())

        val floating = main.findViewById<FrameLayout>(R.id.finfit_floating)
        // The icon is added to the container as a child, so the test waits for a shown first child
        // and taps that, not the container itself.
        waitFor { floating.childCount > 0 && floating.getChildAt(0).isShown }
        floating.getChildAt(0).tap()
        assertEquals(WeldeTorActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }
}
