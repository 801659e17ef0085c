package com.zalvolia.retrofit_data.entity.resposne

/**
 * 盖印卡列表
 */
data class WeldeTorListResp(val data:List<SCListData>):BaseResp()
