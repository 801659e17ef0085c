/*
 * Forwards every ViewPager2 page selection to the banner pager's goToPage, passing the selected
 * position unchanged.
 */
package banner.pager

import androidx.viewpager2.widget.ViewPager2
import com.zalvolia.health.app.home.home.tails.view.TailsBannerPager

class BannerPageChangeListener(val pager: TailsBannerPager) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        pager.goToPage(position)
    }
}
