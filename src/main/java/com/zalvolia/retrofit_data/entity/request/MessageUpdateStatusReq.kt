package com.zalvolia.retrofit_data.entity.request

/**
id:string
id
 */

data class MessageUpdateStatusReq(
    val id: String,)
