/*
 * Quiz outcome with correct and wrong counts, the rate, a status, a banner jump type and the
 * analysis for each question.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class QuizResult(
    val correct: Int,//答题正确数量
    val questionAnalysis: List<QuestionAnalysi>,//问答题结果分析
    val rate: Int,//答题正确率
    val status: Int,
    val wrong: Int,//答题错误数量
    val bannerJumpType: Int
)
