/*
 * Ad entry with a status, a banner location string and an optional banner that defaults to null.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class AD(val status :Int,val bannerLocation:String,val bannerArticleUnionEntity: TimeLimitDiscountBannerVoX?=null)
