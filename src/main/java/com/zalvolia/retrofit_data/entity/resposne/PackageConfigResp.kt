/*
 * Response holding a single string payload, extending BaseResp.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class PackageConfigResp(
    val data: String
) : BaseResp()
