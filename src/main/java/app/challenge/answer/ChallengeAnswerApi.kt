/*
 * Declares the two asynchronous calls of the challenge answer flow: loading one challenge by
 * request id and submitting an answer, each reporting through a result callback.
 */
package app.challenge.answer

import app.common.api.ApiCallbackBuilder
import com.zalvolia.retrofit_data.entity.request.AnswerReq
import quiz.QuestionOfChallenge

interface ChallengeAnswerApi {

    fun loadChallenge(requestId: Int, callback: ApiCallbackBuilder.ApiResultCallback<QuestionOfChallenge>)

    /**
     * The result arrives as a Boolean paired with an Int.
     */
    fun submitAnswer(req: AnswerReq, callback: ApiCallbackBuilder.ApiResultCallback<Pair<Boolean, Int>>)
}
