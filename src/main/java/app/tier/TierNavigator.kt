/*
 * Navigation contract in which each method is annotated with the activity class it maps to. The
 * cardId argument of openQuadeDor carries the source key "cardId"; the other two methods take no
 * arguments.
 */
package app.tier

import annotations.ClassBinding
import annotations.SourceKey
import com.zalvolia.health.app.card.benefits.PointsBenefitsActivity
import com.zalvolia.health.app.card.conversion.QuadeDorActivity
import com.zalvolia.health.app.tier.upgrade.TierUpgradeActivity

interface TierNavigator {

    @ClassBinding(clazz = TierUpgradeActivity::class)
    fun openTierUpgrade()

    @ClassBinding(clazz = QuadeDorActivity::class)
    fun openQuadeDor(@SourceKey(key = "cardId") cardId: String)

    @ClassBinding(clazz = PointsBenefitsActivity::class)
    fun openPointsBenefits()
}
