/*
 * Presenter contract with a single action: submitting a lucky-draw answer request.
 */
package app.luckydraw

import com.zalvolia.retrofit_data.entity.request.LuckyDrawAnswerQuestionReq

interface LuckyDrawAnswerPresenter {
    fun submitAnswer(req: LuckyDrawAnswerQuestionReq)
}
