/*
 * Plain holder, not a BaseResp; every field is nullable and defaults to null.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class PIBMobileInfoVo(
    val areaCode: String? = null,
    val mobileNum: String? = null,
    val maskMobileNum: String? = null
)
