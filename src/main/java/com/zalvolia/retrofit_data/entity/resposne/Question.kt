/*
 * A quiz question with an id, its text and its list of Option entries.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class Question(
    val id: Int,
    val options: List<Option>,
    val question: String
)
