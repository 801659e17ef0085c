package com.zalvolia.retrofit_data.entity.resposne

/**
 * 登录时访问接口的返回信息
 */
data class WXLoginTokenResp(val data:WXLoginData):BaseResp()
