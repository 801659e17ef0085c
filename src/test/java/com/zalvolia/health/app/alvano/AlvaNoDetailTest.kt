/*
 * Checks the offer banner on the bottom tab with id 1 for a signed-in user. The banner opens
 * AlvaNoDetailActivity. That screen's external button leads through a terms prompt to a chooser
 * for its link, and its internal button starts a membership benefits page. The banner, title and a
 * two-button offer are written into the backend's published JSON before startMain, so the screens
 * read them on their first loads. Started activities are read as recorded intents and built with
 * Robolectric. The offer list is measured and laid out by hand so its rows exist to search.
 */
package com.zalvolia.health.app.alvano

import start.tap
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.zalvolia.health.R
import com.zalvolia.health.basic.dialog.PromptDialogFragment
import com.zalvolia.health.basic.views.BottomTabs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import start.waitFor

/** Job 15: the FinFit tab's limited-time offer banner opens the offer, whose button leads to the claim link. */
@RunWith(RobolectricTestRunner::class)
class AlvaNoDetailTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    @Test
    fun finFitOfferOpensDetailAndClaimLink() {
        // The account is stored under its mobile and signed in at start, so the run begins logged
        // in without the login screens.
        val account = BackendStandIn.Account("+852", "91234567", "Secret123").also { backend.accounts[it.mobile] = it }
        // bannerTitle here is the text the test later waits for in the banner's txt_name.
        backend.published.add("simplyFundBannerVo", JsonParser.parseString("""{"id": 3, "bannerTitle": "Fund offer for members"}"""))
        backend.published.addProperty("firstTitle", "Limited-time fund offer")
        // The one offer has two buttons. jumpType 0 with a redirectLink is the external claim, and
        // jumpType 1 with internalJumpCode 1 is the in-app page; the test taps each one later.
        backend.published.add("discountInfoVo", JsonParser.parseString(
            """[{"description": "Open a fund account this month", "buttons": [{"actionTitle": "Claim now", "jumpType": 0, "redirectLink": "https://offers.example/claim", "whetherHangSeng": 1, "style": 2},
            {"actionTitle": "See benefits", "jumpType": 1, "internalJumpCode": 1, "redirectLink": "", "whetherHangSeng": 0, "style": 1}]}]"""))
        val main = start.startMain(backend, backend.signIn(account))
        waitFor { main.supportFragmentManager.fragments.isNotEmpty() }
        main.findViewById<BottomTabs>(com.hangseng.gbawellness.R.id.lv_bottom_tabs).findViewById<View>(1).tap()
        waitFor { main.findViewById<View>(R.id.fin_fit_ad_simply_fund)?.findViewById<TextView>(R.id.txt_name)?.text?.toString() == "Fund offer for members" }

        main.findViewById<View>(R.id.fin_fit_ad_simply_fund).tap()  // the banner took the component's place and id
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(AlvaNoDetailActivity::class.java.name, opened.component?.className)
        val offer = Robolectric.buildActivity(AlvaNoDetailActivity::class.java, opened).setup().get()
        val list = offer.findViewById<RecyclerView>(R.id.rvList)
        waitFor { list.adapter!!.itemCount == 2 }
        // The list is measured and laid out at 1080 by 1920 so RecyclerView binds its rows;
        // without a layout, getChildAt has no row to return.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // findViewsWithText matches the shown text. single() fails the test if row 1 has no Claim
        // now view or more than one.
        val claim = ArrayList<View>().also { list.getChildAt(1).findViewsWithText(it, "Claim now", View.FIND_VIEWS_WITH_TEXT) }.single()
        claim.tap()
        shadowOf(Looper.getMainLooper()).idle()
        // The claim first shows a terms prompt on the offer screen; confirming it is what starts
        // the chooser.
        val terms = offer.supportFragmentManager.fragments.filterIsInstance<PromptDialogFragment>().single()
        terms.requireView().findViewById<View>(R.id.tv_confirm).tap()
        val chooser = shadowOf(offer).nextStartedActivity
        // The external link goes out as a chooser wrapping a view intent, so the link is read from
        // the chooser's EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("https://offers.example/claim", (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.dataString)
        // an internal button (code 1, the first limited-time offer) opens its page over the main screen
        ArrayList<View>().also { list.getChildAt(1).findViewsWithText(it, "See benefits", View.FIND_VIEWS_WITH_TEXT) }.single().tap()
        // This page is started from the main activity, not from the offer screen, so the test
        // polls until the main activity has recorded a start.
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(com.zalvolia.health.app.tier.benefits4.MembershipBenefits4Activity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }
}
