package com.zalvolia.retrofit_data.entity.resposne

/**
 * 盖印卡主题详情
 */
data class WeldeTorThemeDetailResp(val data:SCDetailData):BaseResp()
