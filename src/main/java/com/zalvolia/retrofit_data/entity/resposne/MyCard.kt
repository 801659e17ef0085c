/*
 * Carries a saved card's id, number and brand, all as strings.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class MyCard(val cardId: String, val cardNum: String, val cardBrand: String)
