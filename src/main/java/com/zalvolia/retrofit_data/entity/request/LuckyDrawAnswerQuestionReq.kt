/*
 * Answer request with the draw id, the question id and the chosen option text.
 */
package com.zalvolia.retrofit_data.entity.request

data class LuckyDrawAnswerQuestionReq(
    val luckyDrawId: Int,
    val optionItem: String,
    val questionId: Int
)
