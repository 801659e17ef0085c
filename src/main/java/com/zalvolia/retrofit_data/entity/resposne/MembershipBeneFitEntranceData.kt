/*
 * Carries integer discount and flag values with two nullable banners that share one type.
 */
package com.zalvolia.retrofit_data.entity.resposne

/**
 * Only simplyFundBannerVo defaults to null, so it alone may be left out when constructing.
 */
data class MembershipBeneFitEntranceData(
    val discountSix: Int,
    val discountFive: Int,
    val discountFour: Int,
    val discountOne: Int,
    val discountTwo: Int,
    val haseInsurance: Int,
    val haseFund: Int,
    val timeLimitDiscountBannerVo: TimeLimitDiscountBannerVo?,
    val simplyFundBannerVo: TimeLimitDiscountBannerVo?=null
)
