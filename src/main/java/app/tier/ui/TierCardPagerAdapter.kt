package app.tier.ui

import android.view.View
import android.view.ViewGroup
import com.zalvolia.health.app.tier.detail.component.TierCardComponent

internal class TierCardPagerAdapter(
    private val cards: Array<TierCardComponent>,
) : s1.a_2() {
    override fun c() = cards.size
    override fun e(view: View, `object`: Any): Boolean = `object` == view
    override fun b(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(cards[position])
    }
    override fun d(container: ViewGroup, position: Int): Any {
        // The same card instance is added and returned, so the view equality check matches it.
        return cards[position].also(container::addView)
    }
}
