/*
 * Pairs a mutable list of friend leaderboard entries with one MyBoardVo.
 */
package com.zalvolia.retrofit_data.entity.data

data class FriendBoardData(val friendLeaderBoardVo:MutableList<FriendLeaderBoardVo>,val myBoardVo:MyBoardVo)
