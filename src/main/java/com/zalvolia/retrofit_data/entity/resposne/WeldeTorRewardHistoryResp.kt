package com.zalvolia.retrofit_data.entity.resposne

/**
 * 盖印卡主题我的奖励记录
 */
data class WeldeTorRewardHistoryResp(val data:List<SCHistoryData>,val totalPage:Int,val totalCount:Int):BaseResp()
