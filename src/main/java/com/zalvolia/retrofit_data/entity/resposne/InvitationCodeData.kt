/*
 * Pairs an invitation code with its invitation records and total integral earned.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class InvitationCodeData(
    val invitationCode: String,                 //邀请码
    val invitationList: List<Invitation>,         //邀请人记录-数组
    val totalIntegral: Int        //总共获取积分
)
