package com.zalvolia.retrofit_data.entity.resposne

/**
 * 等级详情bean
 */
data class TierDetailResp(val data:TierDetailData):BaseResp()
