/*
 * Implements ChallengeAnswerApi with two calls on the AppApiService bound under the "api2"
 * qualifier. Each call is wrapped in an ApiCallbackBuilder that hands its result to the caller's
 * callback. Each request is passed through withDelay, mapped to the type that callback expects,
 * and bound to the lifecycle of client.
 */
package app.answer

import id.AppApiService
import app.challenge.answer.ChallengeAnswerApi
import quiz.QuestionOfChallenge
import app.common.api.ApiCallbackBuilder
import result.bindLifecycle
import result.withDelay
import androidx.lifecycle.LifecycleOwner
import com.zalvolia.retrofit_data.entity.request.AnswerReq
import org.koin.core.qualifier.StringQualifier
import org.koin.java.KoinJavaComponent

class ApiAnswerRepository(val client: LifecycleOwner) : ChallengeAnswerApi {
    /**
     * A Koin Lazy, so the service is resolved on first access to value, not when the repository is
     * built.
     */
    val api = KoinJavaComponent.inject(
        AppApiService::class.java,
        StringQualifier("api2")
    )

    override fun submitAnswer(
        req: AnswerReq,
        callback: ApiCallbackBuilder.ApiResultCallback<Pair<Boolean, Int>>
    ) {
        ApiCallbackBuilder<Pair<Boolean, Int>> {
            // The answer response is cut down to its success flag and data.status, so callers see
            // only this pair.
            api.value.submitHealthQuizAnswer(req)
                .withDelay()
                .map { Pair(it.isSuccess, it.data.status) }
                .bindLifecycle(client)
        }.bindCallback(callback)
    }

    override fun loadChallenge(
        id: Int,
        callback: ApiCallbackBuilder.ApiResultCallback<QuestionOfChallenge>
    ) {
        ApiCallbackBuilder<QuestionOfChallenge> {
            api.value.getHealthQuizDesc(id)
                .withDelay()
                .map(AnswerChallengeMapper(id))
                .bindLifecycle(client)
        }.bindCallback(callback)
    }
}
