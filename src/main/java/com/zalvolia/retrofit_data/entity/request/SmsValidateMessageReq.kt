/*
 * Groups mobile, code, area code and type; all four are non-null strings.
 */
package com.zalvolia.retrofit_data.entity.request

data class SmsValidateMessageReq(val mobile: String, val code: String, val areaCode: String,val type:String)
