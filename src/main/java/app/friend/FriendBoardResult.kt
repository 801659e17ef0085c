/*
 * Pairs the user's own leaderboard row with the list of friends' rows.
 */
package app.friend

import app.bridge.Y

data class FriendBoardResult(
    val selfBoard: FriendUiBoardVo,
    val friendUiBoardVoList: MutableList<FriendUiBoardVo>,
) {
    /**
     * The prefix comes from Y.a(1675), and both fields follow it.
     */
    override fun toString(): String = "${Y.a(1675)}$selfBoard, friendUiBoardVoList=$friendUiBoardVoList)"
}
