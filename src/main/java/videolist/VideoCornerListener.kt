package videolist

import annotations.ClassBinding
import com.zalvolia.health.app.tier.strategy.TierStrategyActivity
import privevel.PriveVelListener

/**
 * The routes of the video corner (a navigation proxy).
 */
interface VideoCornerListener : PriveVelListener {
    /**
     * The "how to upgrade" link of the members-only note opens the tier strategy page.
     */
    @ClassBinding(clazz = TierStrategyActivity::class)
    fun onLimitLinkClick()
}
