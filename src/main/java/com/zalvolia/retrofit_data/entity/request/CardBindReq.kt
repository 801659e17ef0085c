/*
 * Request body for binding a card, with the card data and card number as strings.
 */
package com.zalvolia.retrofit_data.entity.request

data class CardBindReq(
    val cardData: String,
    val cardNum: String
)
