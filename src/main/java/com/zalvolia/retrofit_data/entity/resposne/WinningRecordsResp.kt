package com.zalvolia.retrofit_data.entity.resposne

/**
 * 中奖纪录
 */
data class WinningRecordsResp(val data:WinningRecordsData?):BaseResp()
