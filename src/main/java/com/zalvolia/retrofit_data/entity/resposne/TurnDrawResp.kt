package com.zalvolia.retrofit_data.entity.resposne

/**
 * 查询积分转抽数剩余积分
 */
data class TurnDrawResp(val data:TurnDrawData):BaseResp()
