/*
 * Holds the texts, image, flow chart, promo code and link fields of one fund detail; every field
 * except the id is a string.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class SimplyFundDetailData(
    val button: String,
    val content: String,
    val description: String,
    val flowChart: String,
    val id: Int,
    val image: String,
    val linkType: String,
    val promoCode: String,
    val redirectLink: String,
    val smallText: String,
    val subTitle: String,
    val title: String
)
