package com.zalvolia.retrofit_data.entity.resposne

/**
 * 等级相关bean
 */
data class TierInfoResp(val data:TierInfoData):BaseResp()
