package com.zalvolia.retrofit_data.entity.resposne

/**
 * 描述：储值卡兑换信息
 */
data class QuadeDorData(
    val incremental: Int, //递增
    val minPoint: Int, //单次最低兑换积分
    val maxPoint: Int, //单次最高兑换积分
    val maxTimes: Int, //总共可用兑换次数
    val ratio: Int,  //积分兑换金额(比例)
    val integral: Int,//当前可用兑换积分数量
    val cash: Int,//储值卡内剩余金额
    val remainTimes: Int,//本月可用兑换次数
    val yearlyLimit: Int,//本年度兑换上限
    val yearlyRemain: Int //剩余可兑换点数
)
