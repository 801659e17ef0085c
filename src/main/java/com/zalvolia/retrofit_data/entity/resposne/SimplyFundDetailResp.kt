package com.zalvolia.retrofit_data.entity.resposne

/**
 * SimplyFund基金
 */
data class SimplyFundDetailResp(val data: SimplyFundDetailData?):BaseResp()
