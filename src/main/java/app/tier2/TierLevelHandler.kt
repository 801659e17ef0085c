/*
 * Success callback for the tier screen: takes the data field of a UserLevelResp and passes it to
 * the activity's showStrategy.
 */
package app.tier2

import com.zalvolia.health.app.tier.strategy.TierStrategyActivity
import com.zalvolia.retrofit_data.entity.resposne.UserLevelResp

class TierLevelHandler(val activity: TierStrategyActivity) : (UserLevelResp) -> Unit {

    override fun invoke(response: UserLevelResp) {
        val userLevel = response.data
        activity.showStrategy(userLevel)
    }
}
