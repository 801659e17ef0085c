/*
 * Response model for a lucky draw's details; question may be null, and residualCount,
 * luckyDrawMode and earningMethod are var, so callers can reassign them after construction.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class LuckyDrawDetailData(
    val luckyDrawState: Int,
    val prize: List<Prize>,
    val prizeOpportunity: List<PrizeOpportunity>,
    var residualCount: Int,
    val userLevel: Int,
    val luckyDrawId: Int,
    val luckyDrawStartTime: Long,
    val luckyDrawEndTime: Long,
    val specialGiftFlag: Boolean,
    val question: LuckyDrawQuestion?,
    var luckyDrawMode: Int,
    var earningMethod: Int,
    val pageTitle: String,
    val campaignTitleImage: String
)
