/*
 * Checks the Me tab, reached through the BottomTabs child with id 4 after sign-in. The tests check
 * the summary filled from the account's fields, the profile-completion prompt, the row labels, and
 * the unused-coupon pop-up fed by the published getMyProfileDialog list. Both tests register an
 * account and publish one coupon with id 7 before starting the main activity. They then poll the
 * view tree with waitFor, because the screens fill in asynchronously. The first test closes the
 * pop-up; the second taps its coupon and inspects the intent that starts CouponDetailActivity.
 */
package com.zalvolia.health.app.home.mine

import start.tap
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.zalvolia.health.R
import com.zalvolia.health.app.home.home.dialog.UnusedCouponDialogFragment
import com.zalvolia.health.app.tier.coupon.detail.CouponDetailActivity
import com.zalvolia.health.basic.views.BottomTabs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import start.waitFor

/**
 * Job 73: the Me tab shows the summary from getMyProfile (name, points, coupons, how much of the
 * profile is left; each row carries its label), and the unused coupons from
 * getMyProfileDialog pop up over it until closed.
 */
@RunWith(RobolectricTestRunner::class)
class MineTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    @Test
    fun meTabShowsTheSummaryAndTheUnusedCoupons() {
        // The account is registered and its fields are set before signIn and startMain, so the
        // first profile load already returns them.
        val account = BackendStandIn.Account("+852", "91234567", "Secret123").also { backend.accounts[it.mobile] = it }
        mapOf("nickname" to "Alex", "mobile" to "91234567", "email" to "alex@example.com").forEach { (k, v) -> account.fields.addProperty(k, v) }
        // Both counters are set as numbers, not strings; the summary is expected to format them.
        account.fields.addProperty("integral", 1234)
        account.fields.addProperty("couponNumber", 3)
        backend.published.add("getMyProfileDialog", JsonParser.parseString("""[{"name": "Free coffee", "expiryTime": 1798675200, "id": 7}]"""))
        val main = start.startMain(backend, backend.signIn(account))
        waitFor { main.supportFragmentManager.fragments.isNotEmpty() }
        main.findViewById<BottomTabs>(com.hangseng.gbawellness.R.id.lv_bottom_tabs).findViewById<View>(4).tap()
        waitFor { main.findViewById<TextView>(R.id.txt_Name)?.text?.toString() == "Alex" }
        // An integral of 1234 is shown with a grouping comma.
        assertEquals("1,234", main.findViewById<TextView>(R.id.txt_IntegralValue).text.toString())
        assertEquals("3", main.findViewById<TextView>(R.id.txt_CouponValue).text.toString())
        // three of the six profile items: the prompt names what is left (100 - 50) of 100
        val prompt = main.findViewById<TextView>(R.id.txt_ProfileCompleteToCollectPoints)
        waitFor { prompt.isShown && prompt.text.toString() == "50% of your profile is still to fill in. Finish it to collect points." }
        // Only non-blank text is required for these rows, while the data-source row's exact
        // wording is pinned just below.
        listOf(R.id.btn_MyFriends, R.id.btn_RecommendedPolite, R.id.btn_promo_code, R.id.btn_Contact).forEach {
            assertTrue(main.findViewById<TextView>(it).text.isNotBlank())
        }
        assertEquals("Data source", main.findViewById<TextView>(R.id.btn_SourceManager).text.toString())

        val mine = main.supportFragmentManager.fragments.first { it is MineFragment }
        // The pop-up is looked for both under MineFragment's child manager and under the
        // activity's manager; firstOrNull lets the last wait see it gone.
        fun popup() = (mine.childFragmentManager.fragments + main.supportFragmentManager.fragments).firstOrNull { it is UnusedCouponDialogFragment }
        waitFor { popup()?.view != null }
        val coupons = popup()!!.requireView().findViewById<RecyclerView>(R.id.content)
        // One coupon in the published list gives exactly one child row.
        waitFor { coupons.childCount == 1 }
        assertEquals("Free coffee", coupons.getChildAt(0).findViewById<TextView>(R.id.tv_name).text.toString())
        popup()!!.requireView().findViewById<View>(R.id.iv_close).tap()
        // After iv_close is tapped, the pop-up must be removed from both managers, not just
        // hidden.
        waitFor { popup() == null }
    }

    /** A coupon tapped in the Me tab's unused-coupon pop-up opens that coupon's detail. */
    @Test
    fun unusedCouponOpensItsDetail() {
        val account = BackendStandIn.Account("+852", "91234567", "Secret123").also { backend.accounts[it.mobile] = it }
        backend.published.add("getMyProfileDialog", JsonParser.parseString("""[{"name": "Free coffee", "expiryTime": 1798675200, "id": 7}]"""))
        val main = start.startMain(backend, backend.signIn(account))
        waitFor { main.supportFragmentManager.fragments.isNotEmpty() }
        main.findViewById<BottomTabs>(com.hangseng.gbawellness.R.id.lv_bottom_tabs).findViewById<View>(4).tap()
        // Assigned inside the wait once the pop-up's list has its one row, so the view lookup is
        // not repeated after the wait.
        lateinit var coupons: RecyclerView
        // Each top-level fragment and all its children are searched, because the pop-up may be
        // attached at either level.
        waitFor { main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }.firstNotNullOfOrNull { (it as? UnusedCouponDialogFragment)?.view }
            ?.findViewById<RecyclerView>(R.id.content)?.takeIf { it.childCount == 1 }?.also { coupons = it } != null }
        coupons.getChildAt(0).findViewById<View>(R.id.coupon_detail).tap()
        val detail = shadowOf(main).nextStartedActivity
        // The coupon_detail tap starts CouponDetailActivity with a plain start.
        assertEquals(CouponDetailActivity::class.java.name, detail.component!!.className)
        // The coupon's numeric id 7 is passed as the string extra "id".
        assertEquals("7", detail.getStringExtra("id"))
    }
}
