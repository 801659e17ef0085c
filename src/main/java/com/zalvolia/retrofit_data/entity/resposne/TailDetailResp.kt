package com.zalvolia.retrofit_data.entity.resposne

/**
 * 尾款详情数据
 */
data class TailDetailResp(val data: TailDetailData): BaseResp()
