package com.zalvolia.retrofit_data.entity.data

/**
 * describe： 获取短信验证
 */
data class BindMobileCodeInfo(val code: String, val time: String)
