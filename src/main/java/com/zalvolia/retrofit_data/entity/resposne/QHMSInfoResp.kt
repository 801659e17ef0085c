/*
 * Response envelope extending BaseResp whose data field holds a QHMSInfo.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class QHMSInfoResp(
    val data: QHMSInfo
) : BaseResp()
