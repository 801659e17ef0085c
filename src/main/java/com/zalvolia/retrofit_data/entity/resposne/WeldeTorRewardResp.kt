package com.zalvolia.retrofit_data.entity.resposne

/**
 * 盖印卡主题我的奖励详情
 */
data class WeldeTorRewardResp(val data:RewardData):BaseResp()
