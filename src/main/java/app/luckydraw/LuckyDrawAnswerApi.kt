/*
 * Contract for submitting a lucky-draw question answer, returning a call that yields a base
 * response.
 */
package app.luckydraw

import com.zalvolia.retrofit_data.entity.request.LuckyDrawAnswerQuestionReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import call.ApiCall

interface LuckyDrawAnswerApi {

    fun answerQuestion(req: LuckyDrawAnswerQuestionReq): ApiCall<BaseResp>
}
