/*
 * Wraps a MarketingStatusData payload in the shared BaseResp envelope for one response type.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class MarketingStatusResp(
    val data: MarketingStatusData
) : BaseResp()
