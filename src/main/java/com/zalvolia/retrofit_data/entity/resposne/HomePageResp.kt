/*
 * Response wrapper extending BaseResp carrying a non-null HomePageData payload.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class HomePageResp(
    val data: HomePageData
) : BaseResp()
