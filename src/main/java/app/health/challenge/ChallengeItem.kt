/*
 * One challenge day; integer flags become booleans and the reward follows from the day number.
 */
package app.health.challenge

data class ChallengeItem(
    val id: String,
    val isDone: Int,
    val receiveStatus: Int,
    val day: Int,
    val isUnReach: Boolean,
    val isToday: Boolean,
    val isYesterday: Boolean
) {
    fun isDone(): Boolean {
        return isDone == 1
    }

    fun rewardPoints(): Int {
        // Day 28 gives 100, other multiples of 7 such as 14 give 50, and the rest give 10.
        return if (day == 28) {
            100
        } else {
            if (day % 7 == 0) {
                50
            } else {
                10
            }
        }
    }

    fun isReceived(): Boolean {
        return receiveStatus == 1 || receiveStatus == 3
    }
}
