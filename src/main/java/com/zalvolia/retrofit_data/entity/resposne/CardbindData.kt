/*
 * Immutable value holder pairing card id and number strings with a nested LysData.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class CardbindData(
    val cardId: String,
    val cardNum: String,
    val lysData: LysData
)
