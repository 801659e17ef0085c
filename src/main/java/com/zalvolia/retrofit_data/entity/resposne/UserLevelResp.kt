/*
 * Response whose data is a single integer value, built on top of BaseResp.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class UserLevelResp(
    val data: Int
) : BaseResp()
