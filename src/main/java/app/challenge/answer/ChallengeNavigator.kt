/*
 * Declares screen navigation for the challenge answer flow as an ActivityRouter. Each method
 * carries a @ClassBinding naming the activity class it stands for: the disclaimer, login options,
 * answering a challenge and the answer result.
 */
package app.challenge.answer

import annotations.ClassBinding
import app.route.ActivityRouter
import com.zalvolia.health.app.agreement.DisclaimerActivity
import com.zalvolia.health.app.agreement.tc.LoginOptionViaActivity
import com.zalvolia.health.app.challenge.answer.AnswerChallengeActivity
import com.zalvolia.health.app.challenge.answer.AnswerChallengeResultActivity

interface ChallengeNavigator : ActivityRouter {

    @ClassBinding(clazz = DisclaimerActivity::class)
    fun openDisclaimer()

    @ClassBinding(clazz = LoginOptionViaActivity::class)
    fun openLoginOption()

    @ClassBinding(clazz = AnswerChallengeActivity::class)
    fun openAnswerChallenge(@annotations.ExtrasMarker extras: android.os.Bundle)

    @ClassBinding(clazz = AnswerChallengeResultActivity::class)
    fun openAnswerResult(@annotations.ExtrasMarker extras: android.os.Bundle)
}
