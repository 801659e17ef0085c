package com.zalvolia.health.app.heath.ranking

import app.friend.FriendBoardItem
import app.friend.FriendBoardResult
import com.zalvolia.retrofit_data.entity.resposne.ActivityFriendItem
import com.zalvolia.retrofit_data.entity.resposne.ActivityFriendMoreResp
import com.zalvolia.retrofit_data.entity.resposne.FriendBoardResp

/**
 * The friends leaderboard as ranking rows: the user's own row keeps its place from the server
 * (a missing streak becomes 0); friend rows keep the server's order and get place 0.
 */
fun FriendBoardResp.toFriendBoardResult(): FriendBoardResult {
    val self = data.myBoardVo
    val selfItem = FriendBoardItem(
        self.actualTotalSteps, self.avatar, self.nickname, self.thumb, self.totalIntegral,
        self.order, self.continueDays ?: 0, ""
    )
    val friends = data.friendLeaderBoardVo.mapTo(ArrayList()) {
        FriendBoardItem(
            it.actualTotalSteps, it.avatar, it.nickname, it.thumb, it.totalIntegral,
            0, it.continueDays ?: 0, ""
        )
    }
    return FriendBoardResult(selfItem, friends)
}

/**
 * A challenge's friend ranking: the user's own entry and the friends, each turned into a row by
 * [toItem], friends in the server's order.
 */
fun ActivityFriendMoreResp.toFriendBoardResult(toItem: (ActivityFriendItem) -> FriendBoardItem): FriendBoardResult {
    return FriendBoardResult(toItem(data.self), data.friend.mapTo(ArrayList()) { toItem(it) })
}
