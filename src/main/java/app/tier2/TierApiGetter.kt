package app.tier2

import com.zalvolia.health.app.tier.strategy.TierStrategyActivity

/**
 * The level property is read on each call, so later changes are seen.
 */
class TierApiGetter(val activity: TierStrategyActivity) : () -> Any? {

    override fun invoke(): Any? {
        return activity.levelProperty.value.getUserLevel()
    }
}
