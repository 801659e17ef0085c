/*
 * Describes one membership benefit record with three title strings, an image link, several ids,
 * Int create and update times and a list of discount info entries.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class MembershipBenefits4Data(
    val activeFlag: Int ,
    val couponMainId: Int  ,
    val createTime: Int ,
    val discountInfoVo:  List<MembershipBenefits4DiscountInfo>,
    val firstTitle: String,
    val id: Int ,
    val imagineLink: String,
    val level: String ,
    val memberShipId: String  ,
    val secondTitle: String ,
    val thirdTitle: String ,
    val type: Int ,
    val uid: Int,
    val updateTime: Int
)
