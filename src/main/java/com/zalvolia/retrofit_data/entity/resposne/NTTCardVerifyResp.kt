/*
 * Extends BaseResp; its data payload type is shared with NTTGETCardResultResp.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class NTTCardVerifyResp(
    val data: NTTCardVerifyData
) : BaseResp()
