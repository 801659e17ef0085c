/*
 * Holds a quiz's texts, its questions, the reward and a quizResult that may be null.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class Data(
    val bannerUrl: String,
    val content: String,
    val desc: String,
    val isEnds: Int,
    val questionNumber: Int,
    val questions: List<Question>,
    val quizResult: QuizResult?,
    val reward: Int,
    val ruleDescription: String,
    val title: String
)
