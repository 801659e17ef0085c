/*
 * Declares, as a bodiless interface, the screens the home presenter can open. Each method carries
 * a ClassBinding naming its target class, and HomePresenter gets a callable object from it through
 * IntentProxyFactory.createForContext.
 */
package app.home.presenter

import android.content.Intent
import annotations.ClassBinding
import annotations.ModeKey
import app.common.api.IntentProxyFactory
import com.zalvolia.health.app.agreement.tc.LoginOptionViaActivity
import com.zalvolia.health.app.article.ArticleTabActivity
import com.zalvolia.health.app.challenge.HotChallengeActivity
import com.zalvolia.health.app.challenge.answer.AnswerChallengeDetailActivity
import com.zalvolia.health.app.challenge.challengeDetail.ChallengeDetailActivity
import com.zalvolia.health.app.heath.dashboard.DashboardActivity
import com.zalvolia.health.app.tier.strategy.TierStrategyActivity

interface HomeNavigator {

        @ClassBinding(clazz = AnswerChallengeDetailActivity::class)
        fun openAnswerChallengeDetail(@annotations.ExtrasMarker extras: android.os.Bundle)

        @ClassBinding(clazz = ChallengeDetailActivity::class)
        fun openChallengeDetail(@annotations.ExtrasMarker extras: android.os.Bundle)

        @ClassBinding(clazz = DashboardActivity::class)
        fun openDashboard()

        @ClassBinding(clazz = HotChallengeActivity::class)
        fun openHotChallenge()

        /**
         * The level is tagged with the key userLevel. HomePresenter passes in the number that
         * showChallengeCount receives.
         */
        @ClassBinding(clazz = TierStrategyActivity::class)
        fun openTierStrategyLevel(@ModeKey(key = "userLevel") userLevel :Int)

        @ClassBinding(clazz = ArticleTabActivity::class)
        fun openArticleTab()

        @ClassBinding (clazz = LoginOptionViaActivity::class)
        fun openLoginOption();

        /**
         * This method is bound to the factory's result marker instead of an activity, and takes a
         * callback given an Intent. The register button uses it.
         */
        @ClassBinding(clazz = IntentProxyFactory.ResultMarker::class)
        fun openLoginVia(fn:  (Intent) -> Unit)


}
