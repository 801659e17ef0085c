/*
 * One answer: the question id, the chosen option id, and a correctness flag held as an Int.
 */
package com.zalvolia.retrofit_data.entity.data

data class AnswerInfo(

    val isCorrect: Int,
    val optionId: String,
    val questionId: Int
)
