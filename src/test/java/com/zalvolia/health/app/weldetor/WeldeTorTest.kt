/*
 * Drives the stamp-card screen from Home's banner using BackendStandIn. Each test publishes JSON
 * answers, signs in through startMain and waits for the home-r1 banner to show the theme's title.
 * It then taps the banner and builds WeldeTorActivity from the intent that tap started. The first
 * test checks two prizes: one needing more stamps than collected brings a refusal prompt whose OK
 * reloads the card, and one within reach opens the voucher dialog. The second test checks the
 * theme pager's arrows. Views are polled with waitFor because answers arrive off the main thread.
 */
package com.zalvolia.health.app.weldetor

import start.tap
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonParser
import com.zalvolia.health.R
import com.zalvolia.health.basic.dialog.PromptDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import start.waitFor

/** Job 51: a Home banner opens the stamp card: its missions and prize slots; a prize with the stamps it needs is redeemed, one without them is refused. */
@RunWith(RobolectricTestRunner::class)
class WeldeTorTest {
    /**
     * A new backend for each test instance; the After method stops it so the next test can start
     * its own.
     */
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    @Test
    fun redeemAPrizeOfTheStampCard() {
        // Registered under its mobile number so the backend can sign this account in for
        // startMain.
        val account = BackendStandIn.Account("+852", "91234567", "Secret123").also { backend.accounts[it.mobile] = it }
        backend.published.add("list", JsonParser.parseString(
            """[{"status": 1, "bannerLocation": "home-r1", "bannerArticleUnionEntity": {"title": "Summer stamps", "id": 3, "type": 1}}]"""))
        backend.published.add("getWeldeTorThemes", JsonParser.parseString("""[{"id": 3, "name": "Summer stamps", "themeImage": "", "campaignDetail": "", "status": 1}]"""))
        // Theme 3's card has two stamps collected and prizes needing two and four. The test reads
        // prize slots as cardsRequired − 1: the smoothie (2) at index 1 and the day pass (4) at
        // index 3, with four slots in all.
        backend.published.add("stampCards", JsonParser.parseString("""{"3": {"id": 3, "name": "Summer stamps", "expired": 3, "collectedCards": 2,
            "missionList": [{"id": 21, "name": "Walk 8,000 steps", "rewardCards": 1, "status": 1}],
            "prizeList": [{"id": 11, "name": "Free smoothie", "type": 1, "cardsRequired": 2, "status": 1},
                          {"id": 12, "name": "Gym day pass", "type": 1, "cardsRequired": 4, "status": 0}]}}"""))
        val main = start.startMain(backend, backend.signIn(account))
        // Waits until Home's banner text matches the title, so the tap lands on a bound banner.
        waitFor { main.findViewById<View>(R.id.home_ad_r1).findViewById<TextView>(R.id.txt_name)?.text?.toString() == "Summer stamps" }
        main.findViewById<View>(R.id.home_ad_r1).tap()
        val card = Robolectric.buildActivity(WeldeTorActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val slots = card.findViewById<RecyclerView>(R.id.rv_list)
        val missions = card.findViewById<RecyclerView>(R.id.recycler_List)
        // Each poll measures and lays out the decor view at 1080×1920. A RecyclerView adds child
        // rows only during layout, so childCount would stay 0 without this.
        fun laidOut() = card.window.decorView.let { it.measure(exactly(1080), exactly(1920)); it.layout(0, 0, 1080, 1920) }
        waitFor { laidOut(); slots.childCount == 4 && missions.childCount == 1 }
        assertEquals("Walk 8,000 steps", missions.getChildAt(0).findViewById<TextView>(com.hangseng.gbawellness.R.id.txt_Title).text.toString())
        // the day pass needs four stamps; the card has two
        slots.getChildAt(3).findViewById<View>(R.id.ivPrizeIcon).tap()
        lateinit var refused: View
        // A PromptDialogFragment counts as shown once its view exists; that view is kept for the
        // checks below.
        waitFor { card.supportFragmentManager.fragments.firstNotNullOfOrNull { (it as? PromptDialogFragment)?.view }?.also { refused = it } != null }
        assertEquals("Collect more stamps for this reward", refused.findViewById<TextView>(R.id.tv_content).text.toString())
        // Held so that a reload shows as a new adapter instance rather than the same one rebound.
        val shown = slots.adapter
        refused.findViewById<View>(R.id.tv_confirm).tap()
        Thread.sleep(2000)  // the screen takes one redeem tap in two seconds (of the phone's clock)
        waitFor { laidOut(); slots.adapter !== shown && slots.childCount == 4 }  // the message's OK reloads the card
        slots.getChildAt(1).findViewById<View>(R.id.ivPrizeIcon).tap()
        // The voucher dialog marks a granted redeem: slot 1 needs two stamps and the card has two.
        waitFor { card.supportFragmentManager.fragments.any { it is SCWinningResultVoucherDialog && it.view != null } }
        val prize = card.supportFragmentManager.fragments.first { it is SCWinningResultVoucherDialog }.requireView()
        assertEquals("Free smoothie", prize.findViewById<TextView>(R.id.tv_name).text.toString())
    }

    /** With two stamp-card themes, an arrow shows only on the side where another theme lies. */
    @Test
    fun themeArrowsPointToTheOtherTheme() {
        val account = BackendStandIn.Account("+852", "91234567", "Secret123").also { backend.accounts[it.mobile] = it }
        backend.published.add("list", JsonParser.parseString(
            """[{"status": 1, "bannerLocation": "home-r1", "bannerArticleUnionEntity": {"title": "Summer stamps", "id": 3, "type": 1}}]"""))
        backend.published.add("getWeldeTorThemes", JsonParser.parseString("""[{"id": 3, "name": "Summer stamps", "themeImage": "", "campaignDetail": "", "status": 1},
            {"id": 4, "name": "Autumn stamps", "themeImage": "", "campaignDetail": "", "status": 1}]"""))
        backend.published.add("stampCards", JsonParser.parseString("""{"3": {"id": 3, "name": "Summer stamps", "collectedCards": 0, "missionList": [], "prizeList": []},
            "4": {"id": 4, "name": "Autumn stamps", "collectedCards": 0, "missionList": [], "prizeList": []}}"""))
        val main = start.startMain(backend, backend.signIn(account))
        waitFor { main.findViewById<View>(R.id.home_ad_r1).findViewById<TextView>(R.id.txt_name)?.text?.toString() == "Summer stamps" }
        main.findViewById<View>(R.id.home_ad_r1).tap()
        val card = Robolectric.buildActivity(WeldeTorActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val pager = card.findViewById<ViewPager>(R.id.viewPager)
        // The count reaches 2 once both themes from getWeldeTorThemes are loaded.
        waitFor { pager.adapter?.count == 2 }
        fun arrows() = listOf(R.id.ivThemeLeft, R.id.ivThemeRight).map { card.findViewById<View>(it).visibility }
        pager.currentItem = 1  // swiped to the second theme
        // On the second of two pages, only the left arrow shows, since no theme lies to the right.
        assertEquals(listOf(View.VISIBLE, View.GONE), arrows())
        pager.currentItem = 0
        assertEquals(listOf(View.GONE, View.VISIBLE), arrows())
    }

    /**
     * An exact measure spec, so the laid-out size is 1080×1920 whatever the views ask for.
     */
    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
}
