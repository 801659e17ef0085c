/*
 * Describes one prize with voucher fields and card cost; only status can be reassigned after
 * construction.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class SCDetailPrize(
    val giftImage: String,
    val voucherName: String,
    val redeemed: Boolean,
    val voucherId: Int,
    val name: String,
    val id: Int,
    val type: Int,
    val cardsRequired: Int,
    val voucherImage: String,
    val points: Int,
    var status: Int,
)
