/*
 * Holds a banner's colour, texts, URL and three integer fields, all non-null.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class TimeLimitDiscountBannerVoX(
    val bgColor: String,
    val description: String,
    val bannerUrl: String,
    val title: String,
    val tag: Int,
    val id: Int,
    val type: Int,
)
