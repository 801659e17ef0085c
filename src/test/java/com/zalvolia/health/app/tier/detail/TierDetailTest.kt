package com.zalvolia.health.app.tier.detail

import start.tap
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonParser
import com.zalvolia.health.R
import com.zalvolia.health.app.tier.coupon.detail.CouponDetailActivity
import com.zalvolia.health.app.tier.detail.CouponConversionConfirmDialog
import com.zalvolia.health.app.tier.detail.unreach.SilverTierFragment
import com.zalvolia.health.app.tier.privilege.MemberPrivilegeActivity
import com.zalvolia.health.app.tier.rule.DoublePointsRuleActivity
import com.zalvolia.health.basic.views.BottomTabs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.BackendStandIn
import start.waitFor
import com.hangseng.gbawellness.R.string as S

/**
 * Jobs 52, 55 and 58: Me tab → tier entrance: my tier (getMyTier), the tiers above in preview, from a preview the
 * privileges and double-points pages, and a milestone's coupon bought with points from its detail.
 */
@RunWith(RobolectricTestRunner::class)
class TierDetailTest {
    private val backend = BackendStandIn()

    @org.junit.After
    fun resetProcess() { backend.stop(); start.resetProcess() }

    /** A member at [level] (bronze unless told) with 320 points opens the tier detail from the Me tab; it holds [cards] cards. */
    private fun openTierDetail(level: Int = 1, cards: Int = 3): TierDetailActivity {
        val account = BackendStandIn.Account("+852", "91234567", "Secret123").also { backend.accounts[it.mobile] = it }
        account.fields.addProperty("integral", 320)
        backend.published.add("getMyTier", JsonParser.parseString("""{"level": $level, "integral": 320, "integralRemainDays": "30", "levelExpiryTime": "",
            "tierInfo": {"nextLevelIntegral": 500, "couponType": 2},
            "mileStones": [{"id": "m1", "couponId": "c1", "shortName": "Tea voucher", "targetIntegral": 300, "voucherStatus": 1}]}"""))
        val main = start.startMain(backend, backend.signIn(account))
        waitFor { main.supportFragmentManager.fragments.isNotEmpty() }
        main.findViewById<BottomTabs>(com.hangseng.gbawellness.R.id.lv_bottom_tabs).findViewById<View>(4).tap()
        waitFor { main.findViewById<View>(R.id.entrance_user_level)?.isShown == true }
        main.findViewById<View>(R.id.entrance_user_level).tap()
        val detail = Robolectric.buildActivity(TierDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitFor { detail.findViewById<ViewPager>(R.id.vp_card)?.adapter?.count == cards }
        return detail
    }

    /** Swipes the card pager to the silver card and returns the silver preview's view. */
    private fun silverPreview(detail: TierDetailActivity): View {
        detail.findViewById<ViewPager>(R.id.vp_card).currentItem = 1
        val page = detail.supportFragmentManager.fragments.single().childFragmentManager.fragments.first { it is SilverTierFragment }
        waitFor { page.view?.findViewById<View>(R.id.include_offer)?.isShown == true }
        return page.requireView()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // drawn as the device draws it
    @Config(qualifiers = "w600dp-h960dp")  // on a wide screen, where the card's background stretches most
    fun myTierAndThePreviewsAbove() {
        val detail = openTierDetail()
        val bronze = detail.findViewById<ViewPager>(R.id.vp_card).getChildAt(0)
        assertEquals(detail.getString(S.tier_integral_current_tips, 320), bronze.findViewById<TextView>(R.id.tv_desc).text.toString())
        waitFor { detail.findViewById<TextView>(R.id.tv_remain)?.text?.toString() == detail.getString(S.tier_integral_remain_days, "30") }
        val milestones = detail.findViewById<RecyclerView>(R.id.rv_coupon)
        waitFor { milestones.findViewHolderForAdapterPosition(0) != null }
        assertEquals("Tea voucher", milestones.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_name).text.toString())
        val silver = silverPreview(detail)
        val cards = detail.findViewById<ViewPager>(R.id.vp_card).children.toList()  // bronze, and the silver and gold previews
        assertEquals(3, cards.size)
        cards.forEach { waitFor { it.height > 0 }; assertReadable(it) }
        assertEquals(detail.getString(S.tier_preview_activity_point_silver), silver.findViewById<View>(R.id.include_offer).findViewById<TextView>(R.id.tv_status_subtitle).text.toString())
    }

    /** After a gold code (level 3) the one card is the gold card, with its validity line and points. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w600dp-h960dp")
    fun goldMembersCard() {
        val card = openTierDetail(level = 3, cards = 1).findViewById<ViewPager>(R.id.vp_card).getChildAt(0)
        waitFor { card.height > 0 }
        assertReadable(card)
    }

    /**
     * Drawn as the device draws it, each shown line of [card] stands out from the card beside it, each shown button's
     * label from the inside of its pill and the card behind both its ends (the card tints the pill's outline with the label's
     * colour), and no line runs under a button.
     */
    private fun assertReadable(card: View) {
        val root = card.findViewById<View>(R.id.root)
        val drawn = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        Canvas(drawn).run { drawColor(Color.WHITE); root.draw(this) }  // on the light page behind the card
        fun reads(text: TextView, x: Int) = assertTrue(ColorUtils.calculateContrast(text.currentTextColor, drawn.getPixel(x, (text.top + text.bottom) / 2)) >= 3)
        val buttons = listOf(R.id.btn_upgrade, R.id.tv_card_entry).map { root.findViewById<TextView>(it) }.filter { it.isShown }
        buttons.forEach {
            reads(it, it.left + it.paddingStart / 2)  // inside the pill's round end, before the label
            val start = it.left + it.totalPaddingLeft + it.layout.getLineLeft(0).toInt()
            reads(it, start - 2); reads(it, start + it.layout.getLineWidth(0).toInt() + 2)  // the card behind both ends of the label
        }
        listOf(R.id.tv_name, R.id.tv_validity, R.id.tv_membership_code, R.id.tv_current, R.id.tv_desc).map { root.findViewById<TextView>(it) }
            .filter { it.isShown && it.text.isNotEmpty() }.forEach { line ->
                reads(line, line.left + line.paint.measureText(line.text.toString()).toInt() + 2)  // the card just after the text
                buttons.forEach { assertTrue(line.bottom <= it.top) }
            }
    }

    @Test
    fun privilegesAndDoublePointsFromThePreview() {
        val detail = openTierDetail()
        val silver = silverPreview(detail)
        silver.findViewById<View>(R.id.include_offer).tap()
        val rule = Robolectric.buildActivity(DoublePointsRuleActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        assertEquals(detail.getString(S.view_silver_upgrade_guide), rule.findViewById<TextView>(R.id.tv_upgrade).text.toString())
        silver.findViewById<View>(R.id.include_membership).tap()
        assertEquals(MemberPrivilegeActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
    }

    @Test
    fun redeemAMilestoneCouponWithPoints() {
        backend.published.add("getTierCouponDetailByStatus", JsonParser.parseString("""{"name": "Tea voucher", "description": "A pot of tea", "buttonStatus": 1}"""))
        backend.published.add("getCouponMainDetail", JsonParser.parseString("""{"name": "Tea voucher", "description": "A pot of tea", "isExpiry": 2, "codeStyle": 2, "generateCodeContent": "TEA-0001"}"""))
        val detail = openTierDetail()
        val milestones = detail.findViewById<RecyclerView>(R.id.rv_coupon)
        waitFor { milestones.findViewHolderForAdapterPosition(0) != null }
        milestones.findViewHolderForAdapterPosition(0)!!.itemView.tap()
        val coupon = Robolectric.buildActivity(CouponDetailActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val use = coupon.findViewById<TextView>(R.id.tv_use)
        waitFor { use.text.toString() == coupon.getString(S.redeem_now_coupon) }
        use.tap()
        waitFor { coupon.supportFragmentManager.fragments.any { it is CouponConversionConfirmDialog && it.view != null } }
        val confirm = coupon.supportFragmentManager.fragments.first { it is CouponConversionConfirmDialog }.requireView()
        assertEquals("Use 300 points to redeem this coupon?", confirm.findViewById<TextView>(R.id.tv_content).text.toString())
        confirm.findViewById<View>(R.id.tv_confirm).tap()
        // the milestone's coupon is bought for its 300 points, and the coupon received shows its code
        waitFor { coupon.findViewById<TextView>(R.id.tv_promotion_code).text.toString() == "TEA-0001" }
        assertEquals(20, backend.accounts["91234567"]!!.fields.get("integral").asInt)
    }
}
