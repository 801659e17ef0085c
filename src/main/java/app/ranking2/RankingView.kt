/*
 * Screen contract for rankings: loading, own entry, friend list, error.
 */
package app.ranking2

import app.friend.FriendBoardItem

interface RankingView {

    /**
     * 展示个人排行信息
     */
    fun showMyRanking(mySelfRank: FriendBoardItem)

    /**
     * 展示排行列表
     */
    fun showRankings(items: List<FriendBoardItem>)

    fun onLoading()

    fun unLoading()

    fun showError()
}
