/*
 * One leaderboard row; when actualTotalSteps is null, the step comparator sorts the row last.
 */
package app.friend

data class FriendUiBoardVo(
    val actualTotalSteps: Int?,
    val avatar: Int,
    val nickname: String,
    val thumb: String,
    val totalIntegral: Int,
    val order: Int,
    val continueDays: Int,
    val completeTime: String,
)
