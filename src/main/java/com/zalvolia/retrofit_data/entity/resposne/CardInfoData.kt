package com.zalvolia.retrofit_data.entity.resposne

/**
 * 描述：储值卡信息
 */
data class CardInfoData(
    val cash: Int,
    val incremental: Int,
    val integral: Int,
    val level: Int,
    val myCard: MyCard
)
