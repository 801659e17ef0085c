/*
 * Records one invited user: integral earned, nickname and phone number.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class Invitation(
    val integral: Int,    //获取积分
    val nickName: String,    //用户昵称
    val phoneNumber: String   //手机号
)
