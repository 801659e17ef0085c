/*
 * Holds one banner's status, background, description, image, title and integer id, none nullable.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class TimeLimitDiscountBannerVo(
    val activeStatus: Int,
    val bannerBackground: String,
    val bannerDescribe: String,
    val bannerImage: String,
    val bannerTitle: String,
    val id: Int,
)
