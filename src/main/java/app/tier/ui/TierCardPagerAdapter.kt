/*
 * Pages a fixed array of pre-built card views through a ViewPager, adding each card to the
 * container when its page is created and removing it when the page is destroyed.
 */
package app.tier.ui

import android.view.View
import android.view.ViewGroup
import com.zalvolia.health.app.tier.detail.component.TierCardComponent

internal class TierCardPagerAdapter(
    private val cards: Array<TierCardComponent>,
) : androidx.viewpager.widget.PagerAdapter() {
    override fun getCount() = cards.size
    override fun isViewFromObject(view: View, `object`: Any): Boolean = `object` == view
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(cards[position])
    }
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The card view itself is returned as the page key, so isViewFromObject matches a page
        // only to its own card.
        return cards[position].also(container::addView)
    }
}
