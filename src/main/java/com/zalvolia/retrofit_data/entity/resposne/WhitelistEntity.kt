package com.zalvolia.retrofit_data.entity.resposne

/**
 * 外测机型白名单
 */
data class WhitelistEntity(
    val name: String,
    val model: String,
    val remark: String
)
