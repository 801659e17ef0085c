/*
 * Holds one mission's fields; redirectInfo may be null and status alone can be reassigned after
 * construction.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class SCDetailMission(
    val image: String,
    val redirectInfo: SCDetailRedirectInfo?,
    val name: String,
    val rewardCards: Int,
    val description: String,
    val startTime: Long,
    val endTime: Long,
    val id: Int,
    val isCompleted: Boolean,
    var status: Int,
)
