package com.zalvolia.retrofit_data.entity.request

/**
authId:string
预授权ID
 */

data class NTTCardVerifyReq(
    val cardData: String,
    val cardNum: String,
    val authId: String? = null)
