/*
 * Not a BaseResp subtype; both eid and the nested PIBMobileInfoVo may be absent.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class PibDataResp(
    val eid: String? = null,
    val pIBMobileInfoVo: PIBMobileInfoVo? = null
)
