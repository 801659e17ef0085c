package app.friend

/**
 * One leaderboard row (steps, avatar, nickname, thumb, points, place, continuous days, completion
 * time) is the same entry as FriendUiBoardVo.
 */
typealias FriendBoardItem = FriendUiBoardVo
