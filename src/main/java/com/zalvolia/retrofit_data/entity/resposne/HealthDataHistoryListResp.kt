package com.zalvolia.retrofit_data.entity.resposne

// 历史健康数据
data class HealthDataHistoryListResp(
    val data: List<DataList>
) : BaseResp()
