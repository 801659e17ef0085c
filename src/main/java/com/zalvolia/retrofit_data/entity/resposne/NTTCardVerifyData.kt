/*
 * Holds an authId, a StargateData object and an integer relationCode.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class NTTCardVerifyData(
    val authId: String,
    val stargateData: StargateData,
    val relationCode: Int
)
