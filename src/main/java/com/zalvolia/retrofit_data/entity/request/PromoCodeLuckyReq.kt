package com.zalvolia.retrofit_data.entity.request

/**
code:string
抽奖码
 */

data class PromoCodeLuckyReq(
    val code: String,)
