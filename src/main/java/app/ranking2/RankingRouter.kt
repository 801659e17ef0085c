/*
 * Ranking navigation: each method is bound to an activity class, and openRanking passes its
 * argument under key id.
 */
package app.ranking2

import annotations.ClassBinding
import annotations.SourceKey
import com.zalvolia.health.app.friends.myFriends.MyFriendsActivity
import com.zalvolia.health.app.heath.ranking.RankingActivity

interface RankingRouter {

    @ClassBinding(clazz = RankingActivity::class)
    fun openRanking(@SourceKey(key = "id") activityId: String)

    @ClassBinding(clazz = MyFriendsActivity::class)
    fun openMyFriends()
}
