/*
 * Both tests share one route through tapCampaignButton, which publishes a FinFit banner and a
 * campaign with two in-app buttons. It signs in, opens the banner's DynamicDetailActivity, taps
 * the button with the given text and returns the detail screen once that screen has started its
 * next activity. Each test then builds that activity from the recorded intent. One test follows
 * the insurance introduction through its terms dialog to a browser intent; the other checks the
 * Simply Fund detail's subtitle.
 */
package com.zalvolia.health.app.home.fin.insurance

import start.tap
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.zalvolia.health.R
import com.zalvolia.health.app.dynamic.detail.DynamicDetailActivity
import com.zalvolia.health.app.home.mine.simplyFund.detail.SimplyFundDetailActivity
import com.zalvolia.health.basic.dialog.PromptDialogFragment
import com.zalvolia.health.basic.views.BottomTabs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import start.waitFor

/**
 * Job 69: a FinFit campaign's in-app buttons open the insurance introduction (whose Buy, after the terms,
 * opens the insurer's page in the browser) and a Simply Fund product's detail (getHealthyFinanceDetail).
 */
@RunWith(RobolectricTestRunner::class)
class InsuranceAndFundTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    /**
     * Call it once per test: it registers the account and sets the published values on this test's
     * backend. The title is matched by visible text, so it must equal one of the actionTitle
     * values in dynamicVo.
     */
    private fun tapCampaignButton(title: String): DynamicDetailActivity {
        val me = BackendStandIn.Account("+852", "91234567", "Secret123").also { backend.accounts[it.mobile] = it }
        backend.published.add("list", JsonParser.parseString(
            """[{"status": 1, "bannerLocation": "finfit-ar1", "bannerArticleUnionEntity": {"title": "Plan ahead", "id": 42, "type": 2}}]"""))
        // The fund button's commonArticleId 8 matches the "8" key of healthyFinanceDetails below,
        // which is the record the fund detail shows.
        backend.published.add("dynamicVo", JsonParser.parseString("""[{"content": "Protect and grow", "buttons": [
            {"actionTitle": "Insurance plans", "jumpType": 2, "internalJumpCode": 10, "style": 1},
            {"actionTitle": "Simply Fund", "jumpType": 2, "internalJumpCode": 27, "commonArticleId": 8, "style": 1}]}]"""))
        backend.published.add("healthyFinanceDetails", JsonParser.parseString(
            """{"8": {"title": "Simply Fund", "subTitle": "Start investing from HK$100", "content": "Open an account in the app."}}"""))
        val main = start.startMain(backend, backend.signIn(me))
        waitFor { main.supportFragmentManager.fragments.isNotEmpty() }
        main.findViewById<BottomTabs>(com.hangseng.gbawellness.R.id.lv_bottom_tabs).findViewById<View>(1).tap()
        waitFor { main.findViewById<View>(R.id.fin_fit_ad_r1)?.findViewById<TextView>(R.id.txt_name)?.text?.toString() == "Plan ahead" }
        main.findViewById<View>(R.id.fin_fit_ad_r1).tap()
        val detail = Robolectric.buildActivity(DynamicDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = detail.findViewById<RecyclerView>(R.id.rvList)
        // The one campaign entry yields two adapter items, and the buttons are looked up in the
        // second child.
        waitFor { list.adapter!!.itemCount == 2 }
        // The list has no parent to size it, so it is measured and laid out at 1080×1920 by hand;
        // without layout no rows are bound and getChildAt returns null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // single() fails if the text matches no view or more than one, so the two button titles
        // must stay distinct.
        ArrayList<View>().also { list.getChildAt(1).findViewsWithText(it, title, View.FIND_VIEWS_WITH_TEXT) }.single().tap()
        // peek leaves the intent queued, so the caller's nextStartedActivity can still take it.
        waitFor { shadowOf(detail).peekNextStartedActivity() != null }
        return detail
    }

    @Test
    fun insuranceIntroductionOpensTheInsurersPage() {
        val detail = tapCampaignButton("Insurance plans")
        val intro = Robolectric.buildActivity(HsInsuranceActActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        intro.findViewById<View>(R.id.tv_insure).tap()
        waitFor { intro.supportFragmentManager.fragments.any { it is PromptDialogFragment && it.view != null } }
        intro.supportFragmentManager.fragments.first { it is PromptDialogFragment }.requireView().findViewById<View>(R.id.tv_confirm).tap()
        val browser = shadowOf(intro).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // Only the prefix up to and including the colon is fixed by the test; whatever follows it
        // is not checked.
        assertTrue(browser.dataString!!.startsWith("https://example.com/insurance?cid=ins-wellness:"))
    }

    @Test
    fun simplyFundDetailShowsTheProduct() {
        val detail = tapCampaignButton("Simply Fund")
        val fund = Robolectric.buildActivity(SimplyFundDetailActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        waitFor { fund.findViewById<TextView>(R.id.tv_title).text.isNotEmpty() }
        // tv_title shows the record's subTitle, not its title, which is also "Simply Fund".
        assertEquals("Start investing from HK$100", fund.findViewById<TextView>(R.id.tv_title).text.toString())
    }
}
