/*
 * Holds one coupon's details; timestamps are Long, and buttonStatus alone is mutable, defaulting
 * to 0.
 */
package com.zalvolia.retrofit_data.entity.resposne

import android.text.TextUtils

data class CouponDetailData(
    val attachmentUrl: String,
    val code: String,
    val isExpiry: Int,
    val description: String,
    val remark: String,
    val rules: String,
    val type: Int,
    val effectiveDateTime: Long, //有效期开始日期
    val thirdPartyUrl: String,
    val expiryTime: Long,
    val name: String,
    val useTime: Int,
    val category : String,
    val activeFlag: Int,
    val codeStyle: Int,// 展示样式
    val effectiveStatus: String,//生效状态
    val generateCodeContent : String,
    var buttonStatus : Int = 0//按钮状态
){
    /**
     * TextUtils.isEmpty counts null or zero-length text as empty, so a blank effectiveStatus gives
     * true and any text gives false.
     */
    val isEffective : Boolean
    get() = TextUtils.isEmpty(effectiveStatus)
}
