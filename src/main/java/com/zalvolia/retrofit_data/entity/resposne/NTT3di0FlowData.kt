/*
 * Holds a single responseCode string; it is not a BaseResp wrapper.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class NTT3di0FlowData(
    val responseCode: String
)
