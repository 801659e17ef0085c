/*
 * Holds today's steps and target, receive and done statuses with display names, and integral.
 */
package com.zalvolia.retrofit_data.entity.data

data class DashboardData(
    val todaySteps: Int, //运动步数
    val targetSteps: Int, //目标步数
    val receiveStatus: String, //领取状态
    val receiveStatusName: String,
    val isDone: String,
    val isDoneName: String,
    val integral: Int //努力值
)
