/*
 * Wraps a QrScanResultData payload in the BaseResp response envelope.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class QrScanResultResp(
    val data: QrScanResultData
) : BaseResp()
