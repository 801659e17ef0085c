/*
 * Holds three icon strings and an update time stored as a Long.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class SkinPackData(
    val icon1: String,
    val icon2: String,
    val icon3: String,
    val updateTime: Long
)
