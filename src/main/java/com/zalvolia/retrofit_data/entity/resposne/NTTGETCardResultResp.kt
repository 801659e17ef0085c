/*
 * Reuses NTTCardVerifyData as its payload, the same type NTTCardVerifyResp carries.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class NTTGETCardResultResp(
    val data: NTTCardVerifyData
) : BaseResp()
