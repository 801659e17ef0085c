/*
 * Gives each coupon tab its title from string resources as the TabLayoutMediator attaches tabs to
 * the pager.
 */
package strategy

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hangseng.gbawellness.R
import com.zalvolia.health.basic.BaseActivity

/**
 * Titles for the three coupon pages of CouponPagerAdapter: available, expired and used.
 */
class CouponTabStrategy(private val activity: BaseActivity) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = activity.getString(
            when (position) {
                0 -> R.string.coupon_tab_available
                // Every position other than 0 and 1 gets the used title, so an extra page would
                // repeat it.
                1 -> R.string.coupon_tab_expired
                else -> R.string.coupon_tab_used
            }
        )
    }
}
