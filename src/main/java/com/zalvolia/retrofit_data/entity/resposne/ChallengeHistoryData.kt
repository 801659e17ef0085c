/*
 * Holds summary values as strings and a month list, plus a separately assigned showList.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class ChallengeHistoryData(
    val continuousComplianceDays: String,
    val totalIntegral: String,
    val maxContinuousDays: String,
    val monthsList: List<ChallengeHistoryMonth>
){
    /**
     * Declared in the body, so copy() resets it to an empty list and equals ignores it.
     */
    var showList: List<Any> = ArrayList()
}
