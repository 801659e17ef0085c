/*
 * Shows the user's coupons as tabs: it sets the toolbar title, fills a ViewPager2 with
 * CouponPagerAdapter, and links the tab labels to the pages through TabLayoutMediator with
 * CouponTabStrategy.
 */
package com.zalvolia.health.app.tier.coupon

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.common.api.ToolbarHelper
import coupon2.CouponPagerAdapter
import strategy.CouponTabStrategy

class MyCouponActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(com.hangseng.gbawellness.R.layout.activity_my_coupon)
        val toolbar: Toolbar = findViewById<Toolbar>(R.id.toolBar)
        ToolbarHelper(this, toolbar).setTitleRes(com.hangseng.gbawellness.R.string.tier_my_coupon)

        val vp: ViewPager2 = findViewById(R.id.vp_list)
        vp.adapter = CouponPagerAdapter(this)
        // Keeps up to three pages on each side of the current page built, so switching between
        // nearby tabs does not recreate them.
        vp.offscreenPageLimit = 3

        val tabLayout: TabLayout = findViewById(R.id.tab_layout)
        // The adapter must be set before this call, because attach() throws IllegalStateException
        // when the ViewPager2 has no adapter.
        TabLayoutMediator(
            tabLayout,
            vp,
            CouponTabStrategy(this)
        ).attach()


    }

    companion object {
        const val INITIAL_TAB = 0
    }
}
