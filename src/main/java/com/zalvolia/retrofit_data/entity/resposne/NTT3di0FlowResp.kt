/*
 * Response envelope extending BaseResp whose data field holds an NTT3di0FlowData.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class NTT3di0FlowResp(
    val data: NTT3di0FlowData
) : BaseResp()
