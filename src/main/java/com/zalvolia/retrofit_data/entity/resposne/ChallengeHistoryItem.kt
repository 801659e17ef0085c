/*
 * Immutable step record with mutable display fields; done() and getShowStep() derive their results
 * from isDone and actualSteps.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class ChallengeHistoryItem(
    val actualSteps: Int,
    val continuousComplianceDays: String,
    val createTime: Long,
    val id: String,
    val integral: Int,
    val isCurrentDay: Any,
    val isDone: Int,
    val startTime: Long,
    val targetSteps: Int,
    val uid: String,
    val updateTime: Long
) {
    /**
     * Body properties are left out of equals, hashCode and copy, so they must be set again after
     * copying.
     */
    var receiveStatus: Int = 0
    var formatDate: String = ""
    var formatMonth: String = ""
    fun done(): Boolean {
        // Only 1 counts as done; 0 or any other code returns false.
        return isDone == 1
    }

    // Negative step counts are shown as zero
    fun getShowStep(): Int {
        // For example, -5 gives 0 and 1200 gives 1200.
        return if (actualSteps >= 0) {
            actualSteps
        } else {
            0
        }
    }
}
