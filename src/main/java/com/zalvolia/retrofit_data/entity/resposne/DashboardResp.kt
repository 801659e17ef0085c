/*
 * Response wrapper extending BaseResp with a non-null DashboardData payload.
 */
package com.zalvolia.retrofit_data.entity.resposne

import com.zalvolia.retrofit_data.entity.data.DashboardData

data class DashboardResp(val data: DashboardData) : BaseResp()
