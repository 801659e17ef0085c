/*
 * Checks the voucher dialog a draw opens, both on the wheel (mode 3) and on the ferris wheel (mode
 * 1), and that its View button opens my coupons. Both tests queue the same voucher answer before
 * openDashboard, which reads the draw while it starts. They differ in what happens after View: the
 * wheel's dialog closes and the dashboard stays, while the ferris wheel's dashboard is finishing.
 */
package com.zalvolia.health.app.luckydraw.result

import start.tap
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.google.gson.JsonParser
import com.zalvolia.health.R
import com.zalvolia.health.app.luckydraw.openDashboard
import com.zalvolia.health.app.luckydraw.publishDraw
import com.zalvolia.health.app.luckydraw.view.ListLuckyDrawView
import com.zalvolia.health.app.tier.coupon.MyCouponActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import start.waitFor

/** Job 48: the voucher a draw gives, in the wheel's dialog and in the ferris wheel's; View opens my coupons. */
@RunWith(RobolectricTestRunner::class)
class PrizeDialogsTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    /**
     * Queues the next turnLuckyDraw answer as a voucher with the name both tests expect to see.
     */
    private fun wonVoucher() = backend.published.add("turnLuckyDraw", JsonParser.parseString(
        """{"id":4,"prizeType":3,"couponName":"Smoothie voucher","attachmentUrl":"",
        "effective":true,"effectiveDateTime":1700000000,"expiryTime":1800000000,"membershipCouponId":"c4"}"""))

    @Test
    fun wheelVoucherViewOpensMyCoupons() {
        // Mode 3 shows the wheel, with one draw left.
        publishDraw(backend, mode = 3, draws = 1)
        wonVoucher()
        // The wheel is ready once cLy is visible.
        val dashboard = openDashboard(backend) { it.findViewById<View>(R.id.cLy).visibility == View.VISIBLE }
        val wheel = dashboard.findViewById<ListLuckyDrawView>(R.id.mLuckyDraw)
        // An ACTION_UP at the wheel's centre point is what starts the draw.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, wheel.centerPoint.x.toFloat(), wheel.centerPoint.y.toFloat(), 0))
        waitFor { dashboard.supportFragmentManager.fragments.any { it is WinningResultVoucherDialog && it.view != null } }
        val prize = dashboard.supportFragmentManager.fragments.first { it is WinningResultVoucherDialog }.requireView()
        assertEquals("Smoothie voucher", prize.findViewById<TextView>(R.id.tv_name).text.toString())
        // View asks to show the voucher among the user's coupons.
        prize.findViewById<View>(R.id.view_detail).tap()
        // The next intent started from the dashboard names MyCouponActivity.
        assertEquals(MyCouponActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component?.className)
        // On the wheel, View also closes the dialog; the dashboard is not asserted to finish.
        waitFor { dashboard.supportFragmentManager.fragments.none { it is WinningResultVoucherDialog } }
    }

    @Test
    fun ferrisVoucherViewLeavesForMyCoupons() {
        publishDraw(backend, mode = 1, draws = 1)
        wonVoucher()
        // publishDraw sends eight prizes, so eight children means the ferris wheel is built.
        val dashboard = openDashboard(backend) { it.circleMenu?.childCount == 8 }
        dashboard.findViewById<View>(com.hangseng.gbawellness.R.id.iv_ferris_go).tap()
        waitFor { dashboard.supportFragmentManager.fragments.any { it is EggWinningResultVoucherDialog && it.view != null } }
        val prize = dashboard.supportFragmentManager.fragments.first { it is EggWinningResultVoucherDialog }.requireView()
        assertEquals("Smoothie voucher", prize.findViewById<TextView>(R.id.tv_name).text.toString())
        prize.findViewById<View>(R.id.view_detail).tap()
        assertEquals(MyCouponActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component?.className)
        // On the ferris wheel, View also finishes the dashboard.
        assertTrue(dashboard.isFinishing)
    }
}
