/*
 * Implements the answer API by delegating each request to the shared app API service.
 */
package app.luckydraw

import di.LazyInject
import com.zalvolia.retrofit_data.entity.request.LuckyDrawAnswerQuestionReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import id.AppApiService
import call.ApiCall

class LuckyDrawAnswerApiImpl : LuckyDrawAnswerApi {

    /**
     * Resolved lazily through LazyInject, so the service is looked up on first use.
     */
    private val api by LazyInject.bindService(AppApiService::class.java)

    override fun answerQuestion(req: LuckyDrawAnswerQuestionReq): ApiCall<BaseResp> {
        return api.answerLuckyDrawQuestion(req)
    }
}
