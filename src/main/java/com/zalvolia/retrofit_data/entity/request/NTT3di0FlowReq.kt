/*
 * Carries required cardData and cardNum; threeDSReferenceId may be omitted and defaults to null.
 */
package com.zalvolia.retrofit_data.entity.request

data class NTT3di0FlowReq(
    val cardData: String,
    val cardNum: String,
    val threeDSReferenceId:String? = null,
)
