/*
 * Pairs a string id with a description for one list item.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class TailsData(
    val id: String,
    val description: String
)
