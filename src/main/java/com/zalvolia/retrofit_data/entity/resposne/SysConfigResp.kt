package com.zalvolia.retrofit_data.entity.resposne

/**
 * 查询配置参数内请求
 */
data class SysConfigResp(val data: ConfigData):BaseResp()
