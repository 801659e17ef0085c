/*
 * Checks that the coupon page reached from the Me tab shows one page per coupon status, starting
 * on the first, and switches pages with its tabs. The published tierCoupons answer holds one
 * coupon under status 1 and one under status 2, so the name in the first row tells which page is
 * shown. firstName and shown() return null until the resumed page, its list and first row exist,
 * which lets waitFor poll them.
 */
package com.zalvolia.health.app.tier.coupon

import start.tap
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.zalvolia.health.R
import com.zalvolia.health.basic.views.BottomTabs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import start.waitFor

/** Job 57: Me tab → coupons: one page for each status (getTierCouponList), usable first. */
@RunWith(RobolectricTestRunner::class)
class MyCouponTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    /** The name in the first row of the shown page's list. */
    private fun firstName(page: View?): String? = page?.findViewById<RecyclerView>(R.id.rv_coupon)
        ?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_name)?.text?.toString()

    @Test
    fun couponsByStatus() {
        val account = BackendStandIn.Account("+852", "91234567", "Secret123").also { backend.accounts[it.mobile] = it }
        backend.published.add("tierCoupons", JsonParser.parseString("""{"1": [{"id": "c1", "name": "Tea voucher", "isFree": 1}],
            "2": [{"id": "c2", "name": "Cake voucher", "isFree": 1}]}"""))
        val main = start.startMain(backend, backend.signIn(account))
        waitFor { main.supportFragmentManager.fragments.isNotEmpty() }
        main.findViewById<BottomTabs>(com.hangseng.gbawellness.R.id.lv_bottom_tabs).findViewById<View>(4).tap()
        waitFor { main.findViewById<View>(R.id.couponClicker)?.isShown == true }
        main.findViewById<View>(R.id.couponClicker).tap()
        val coupons = Robolectric.buildActivity(MyCouponActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Picks the resumed fragment as the page in view, or null while none is resumed yet.
        fun shown() = coupons.supportFragmentManager.fragments.firstOrNull { it.isResumed }?.view
        waitFor { firstName(shown()) == "Tea voucher" }
        // Tab index 1 is the second status; the check below expects its label to be the expired
        // tab.
        coupons.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.view.tap()
        waitFor { firstName(shown()) == "Cake voucher" }
        // The tab text is compared with the string resource itself, so the check holds in any
        // locale.
        assertEquals(coupons.getString(com.hangseng.gbawellness.R.string.coupon_tab_expired), coupons.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.text)
    }
}
