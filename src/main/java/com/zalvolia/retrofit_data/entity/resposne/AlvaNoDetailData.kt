/*
 * Holds a detail record with three titles, an image link, flags, timestamps and a list of discount
 * entries with buttons.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class AlvaNoDetailData(
    val activeFlag: Int,
    val couponMainId: Int,
    val createTime: Int,
    val discountInfoVo: List<AlvaNoDiscountInfo>,
    val firstTitle: String,
    val id: Int,
    val imagineLink: String,
    val secondTitle: String,
    val thirdTitle: String,
    val type: Int,
    val uid: Int,
    val updateTime: Int
)
