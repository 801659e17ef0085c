/*
 * Opens membership benefits with the code and cached tier, passing -1 when none is cached.
 */
package app.basic.rx

import tier.TierCacheHolder

class ReportCodeAction(
    private val callback: ActionRouter.ScreenNavigator,
    private val code: Int,
) : () -> Unit {
    override operator fun invoke() {
        callback.openMembershipBenefits(code, TierCacheHolder.cache.value ?: -1)
    }
}
