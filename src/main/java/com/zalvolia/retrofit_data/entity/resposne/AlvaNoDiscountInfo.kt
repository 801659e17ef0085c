/*
 * Pairs a discount description with its list of action buttons.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class AlvaNoDiscountInfo(
    val buttons: List<AlvaNoBtnItem>,
    val description: String
)
