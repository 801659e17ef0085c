package com.zalvolia.retrofit_data.entity.resposne

/**
 * 会员码的返回数据
 */
data class TierMembershipCodeResp(val data:TierMembershipCodeData):BaseResp()
