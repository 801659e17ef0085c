/*
 * Response wrapper extending BaseResp with a non-null DmConsentStatusData payload.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class DmConsentStatusResp(val data: DmConsentStatusData) : BaseResp()
