/*
 * Supplies three ViewPager2 pages, each a new MyCouponFragment whose state follows the given
 * activity's fragment manager and lifecycle.
 */
package coupon2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zalvolia.health.app.tier.coupon.list.MyCouponFragment
import com.zalvolia.health.basic.BaseActivity
import app.bridge.Y

class CouponPagerAdapter(activity: BaseActivity) :
        FragmentStateAdapter(activity.supportFragmentManager, activity.lifecycle) {

    override fun getItemCount() = 3

    override fun createFragment(position: Int): Fragment {
        val bundle = Bundle()
        // The index is one-based, so positions 0, 1 and 2 store 1, 2 and 3 under the key from
        // Y.a(2880).
        bundle.putInt(Y.a(2880), position + 1)
        return MyCouponFragment().apply { arguments = bundle }
    }
}
