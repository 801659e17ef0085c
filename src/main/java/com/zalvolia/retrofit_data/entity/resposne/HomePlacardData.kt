/*
 * One placard item, holding only a title and a description string.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class HomePlacardData(
    val description: String,
    val title: String
)
