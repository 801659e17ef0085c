/*
 * One analysed answer: the given answer, the correct answer, isCorrect as an Int and the question
 * text.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class QuestionAnalysi(
    val answer: String,
    val correctAnswer: String,
    val isCorrect: Int,
    val question: String
)
