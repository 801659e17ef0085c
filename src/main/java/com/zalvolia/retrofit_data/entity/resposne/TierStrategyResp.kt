package com.zalvolia.retrofit_data.entity.resposne

/**
 * 等级列表bean
 */
data class TierStrategyResp(val data:TierStrategyData):BaseResp()
