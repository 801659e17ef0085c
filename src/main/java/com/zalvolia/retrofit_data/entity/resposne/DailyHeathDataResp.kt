/*
 * Response wrapper extending BaseResp with a non-null DailyHeathData payload.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class DailyHeathDataResp(val data: DailyHeathData) : BaseResp()
