/*
 * Detail payload with mission and prize lists; startDate and endDate are timestamps, and expired
 * is the only mutable field.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class SCDetailData(
    val themeImage: String,
    var expired: Int,
    val endDate: Long,//有效期止（时间戳）
    val missionList: List<SCDetailMission>,
    val campaignDetail: String,
    val prizeList: List<SCDetailPrize>,
    val collectedCards: Int,
    val name: String,
    val linkType: Int,
    val id: Int,
    val startDate: Long,//有效期起（时间戳）
)
