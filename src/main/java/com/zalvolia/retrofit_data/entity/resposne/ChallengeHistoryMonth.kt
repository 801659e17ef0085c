/*
 * Groups a list of challenge history items under one month value.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class ChallengeHistoryMonth(
        val month: Int,
        val historyList: List<ChallengeHistoryItem>
) {
    /**
     * Adds one to the stored month, so month 0 returns 1.
     */
    fun getRealMonth(): Int {
        return month + 1
    }
}
