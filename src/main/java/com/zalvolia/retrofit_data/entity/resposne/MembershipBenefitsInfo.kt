/*
 * Holds one membership benefit record: image link, coupon and promo code, level, type, active
 * flag, Int timestamps, and titles, descriptions and redirect links in En, Cn and Tr variants.
 */
package com.zalvolia.retrofit_data.entity.resposne

/**
 * As a data class of vals only, equality, hashing and copy() cover every field, including each
 * language variant.
 */
data class MembershipBenefitsInfo(

    val imagineLink: String,

    val couponMainId: Int,

    val descriptionEn: String,

    val descriptionCn: String,

    val secondTitleTr: String,

    val secondTitleCn: String,

    val updateTime: Int,

    val level: Int,

    val secondTitleEn: String,

    val firstTitleEn: String,

    val thirdTitleTr: String,

    val type: Int,

    val firstTitleCn: String,

    val uid: Int,

    val createTime: Int,

    val thirdTitleEn: String,

    val promoCode: String,

    val firstTitleTr: String,

    val id: Int,

    val descriptionTr: String,

    val activeFlag: Int,

    val redirectLinkCn: String,

    val redirectLinkTr: String,

    val redirectLinkEn: String,

    val thirdTitleCn: String,

    val memberShipId: String
)
