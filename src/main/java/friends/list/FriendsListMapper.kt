package friends.list

import app.friend2.FriendBean
import com.zalvolia.health.app.friends.myFriends.MyFriendsActivity
import com.zalvolia.retrofit_data.entity.resposne.UserFriendResp
import io.reactivex.functions.Function

/**
 * Turns the friends response into the list rows: the nickname as name, the avatar number as icon
 * (0 when it is not a number). With sort 1 (the friend list) the rows are put in the order of
 * their initials, as the sections show them; the applies (0) keep the server's order.
 */
class FriendsListMapper(private val activity: MyFriendsActivity, private val sort: Int) :
    Function<UserFriendResp, List<FriendBean>> {
    override fun apply(resp: UserFriendResp): List<FriendBean> {
        val list = resp.data.map { FriendBean(it.uid, it.nickname, it.mobile, it.avatar.toIntOrNull() ?: 0) }
        return if (sort == 1) list.sortedWith(FriendNameComparator(activity)) else list
    }
}
