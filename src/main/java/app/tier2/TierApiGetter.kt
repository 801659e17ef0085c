/*
 * Supplies the user level request as an Observable by calling getUserLevel on the activity's
 * levelProperty value, read at the time of each call.
 */
package app.tier2

import com.zalvolia.health.app.tier.strategy.TierStrategyActivity
import com.zalvolia.retrofit_data.entity.resposne.UserLevelResp
import io.reactivex.Observable

class TierApiGetter(val activity: TierStrategyActivity) : () -> Observable<UserLevelResp> {

    override fun invoke(): Observable<UserLevelResp> {
        return activity.levelProperty.value.getUserLevel()
    }
}
