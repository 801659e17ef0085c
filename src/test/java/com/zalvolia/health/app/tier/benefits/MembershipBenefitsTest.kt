/*
 * Checks three routes into membership benefits for a member whose level is published as 1: the
 * benefits card on the FinFit tab, the time-limited benefits page opened by its intent, and the
 * benefits list behind the promo code page's help link. startAsBronze publishes the level and
 * signs in, and each test adds its other published answers before calling it. Screens started by
 * one activity are built by hand from Robolectric's recorded intents, and the backend is stopped
 * and the process reset after each test.
 */
package com.zalvolia.health.app.tier.benefits

import start.tap
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.bridge.Y
import com.google.gson.JsonParser
import com.zalvolia.health.R
import com.zalvolia.health.app.promoCode.PromoCodeInputActivity
import com.zalvolia.health.app.tier.benefits4.MembershipBenefits4Activity
import com.zalvolia.health.app.tier.strategy.TierStrategyActivity
import com.zalvolia.health.basic.views.BottomTabs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import tier.TierCacheHolder
import start.waitFor
import com.hangseng.gbawellness.R.string as S

/**
 * Job 56: membership benefits for a bronze member (getUserLevel 1): the FinFit tab's benefits card, the time-limited
 * benefits page (getTimeLimitedBenefits; nothing in this version opens it, so it starts by its intent) and the
 * benefits list behind the promo code page's help link.
 */
@RunWith(RobolectricTestRunner::class)
class MembershipBenefitsTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    /**
     * The tests here add their other published answers before calling this, since the main
     * activity starts here.
     */
    private fun startAsBronze(): com.zalvolia.health.app.home.MainActivity {
        // The level answer is the plain JSON number 1, which the first test later expects as the
        // userLevel extra of the strategy intent.
        backend.published.add("getUserLevel", JsonParser.parseString("1"))
        // The account is stored under its mobile number in backend.accounts before signing in.
        val account = BackendStandIn.Account("+852", "91234567", "Secret123").also { backend.accounts[it.mobile] = it }
        return start.startMain(backend, backend.signIn(account))
    }

    @Test
    fun benefitsCardOnFinFitLeadsToTheUpgradeStrategy() {
        val main = startAsBronze()
        waitFor { main.supportFragmentManager.fragments.isNotEmpty() }
        // The FinFit tab is the bottom-tabs child with view id 1.
        main.findViewById<BottomTabs>(com.hangseng.gbawellness.R.id.lv_bottom_tabs).findViewById<View>(1).tap()
        // Looked up on each call, since the card is absent until the tab has loaded; the safe
        // calls return null until then.
        fun card() = main.findViewById<View>(R.id.fin_fit_ad_member_benefits)?.findViewById<TextView>(R.id.txt_Title)
        waitFor { card()?.isShown == true && card()!!.text.toString() == main.getString(S.financial_Title5) }
        // The click listener sits on an ancestor of the title, so the walk goes up the parents to
        // the first view with a listener; first throws if none has one.
        generateSequence(card() as View) { it.parent as? View }.first { it.hasOnClickListeners() }.tap()  // the card
        val next = shadowOf(main).nextStartedActivity
        assertEquals(TierStrategyActivity::class.java.name, next.component!!.className)
        // The default -1 matches no level, so a missing extra fails the check instead of passing.
        assertEquals(1, next.getIntExtra("userLevel", -1))
    }

    @Test
    fun timeLimitedBenefitsPage() {
        // A level-3 benefit; the page is expected to show secondTitleEn as its title and
        // thirdTitleEn as its small text.
        backend.published.add("getTimeLimitedBenefits", JsonParser.parseString("""{"firstTitleEn": "Health care offers", "secondTitleEn": "Body check at half price",
            "thirdTitleEn": "For Silver and Gold", "descriptionEn": "Book at any branch", "redirectLinkEn": "https://offers.example/check", "imagineLink": "", "level": 3}"""))
        startAsBronze()
        waitFor { TierCacheHolder.cache.value == 1 }  // MainService has loaded the member's level
        // The page is started directly; the extra 3 matches the published benefit's level and
        // userLevel 1 matches the member's level.
        val intent = Intent(ApplicationProvider.getApplicationContext(), MembershipBenefitsActivity::class.java)
            .putExtra(Y.a(6352), 3).putExtra("userLevel", 1)  // the keys the page reads
        val page = Robolectric.buildActivity(MembershipBenefitsActivity::class.java, intent).setup().get()
        waitFor { page.findViewById<TextView>(R.id.tv_title).text.toString() == "Body check at half price" }
        assertEquals("For Silver and Gold", page.findViewById<TextView>(R.id.tv_small_text).text.toString())
        // a level-3 benefit offers the bronze member the upgrade
        val action = page.findViewById<TextView>(R.id.tv_member_benefits)
        assertEquals(page.getString(S.upgrade_now_get_benefits), action.text.toString())
        action.tap()
        // The upgrade action starts the strategy page from the benefits page itself.
        assertEquals(TierStrategyActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun benefitsListFromThePromoCodeHelp() {
        // the promo code page asks for the list of type 7
        backend.published.add("discountBenefits", JsonParser.parseString("""{"7": {"firstTitle": "Where to use promo codes", "discountInfoVo": []}}"""))
        val main = startAsBronze()
        waitFor { main.supportFragmentManager.fragments.isNotEmpty() }
        // The Me tab, view id 4, holds the promo code button.
        main.findViewById<BottomTabs>(com.hangseng.gbawellness.R.id.lv_bottom_tabs).findViewById<View>(4).tap()
        waitFor { main.findViewById<View>(R.id.btn_promo_code)?.isShown == true }
        main.findViewById<View>(R.id.btn_promo_code).tap()
        val input = Robolectric.buildActivity(PromoCodeInputActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The help link starts the list from the input page, so the next intent is read from input
        // rather than main.
        input.findViewById<View>(R.id.tv_promo_code_help).tap()
        val benefits = Robolectric.buildActivity(MembershipBenefits4Activity::class.java, shadowOf(input).nextStartedActivity).setup().get()
        val toolbar = benefits.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolBar)
        // The list's title lands in a TextView child of the toolbar with no known id, so the
        // direct children are scanned for the published firstTitle.
        waitFor { (0 until toolbar.childCount).any { (toolbar.getChildAt(it) as? TextView)?.text?.toString() == "Where to use promo codes" } }
    }
}
