/*
 * Entry for a task that earns draw chances. redirectInfo is the only mutable field and defaults to
 * null.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class PrizeOpportunity(
    val count: Int,
    val taskState: Int,
    val taskType: Int,
    val acquiredChanceCount: Int,//已获取的抽奖次数
    val max: Int,//最大可获取的抽奖次数
    val missionImage: String,
    val promoUnderCopy: String,
    val upgradeCopy: String,
    val missionName: String,//:任务描述
    var redirectInfo:SCDetailRedirectInfo? = null
)
