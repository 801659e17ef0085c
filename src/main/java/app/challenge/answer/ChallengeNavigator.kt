package app.challenge.answer

import annotations.ClassBinding
import annotations.ToggleKey
import app.route.ActivityRouter
import com.zalvolia.health.app.agreement.DisclaimerActivity
import com.zalvolia.health.app.agreement.tc.LoginOptionViaActivity
import com.zalvolia.health.app.challenge.answer.AnswerChallengeActivity
import com.zalvolia.health.app.challenge.answer.AnswerChallengeResultActivity
import quiz.QuestionOfChallenge

interface ChallengeNavigator : ActivityRouter {

    @ClassBinding(clazz = DisclaimerActivity::class)
    fun openDisclaimer()

    @ClassBinding(clazz = LoginOptionViaActivity::class)
    fun openLoginOption()

    @ClassBinding(clazz = AnswerChallengeActivity::class)
    fun openAnswerChallenge(@ToggleKey(key = "data") data: QuestionOfChallenge)

    @ClassBinding(clazz = AnswerChallengeResultActivity::class)
    fun openAnswerResult(@ToggleKey(key = "data") data: QuestionOfChallenge)
}
