/*
 * Answer option whose correctness is held as an Int in isCorrect.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class Option(
    val isCorrect: Int,
    val option: String,
    val optionId: String
)
