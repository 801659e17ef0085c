/*
 * Carries a single integer status field and nothing else.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class AnswerRespData(
    val status: Int
)
