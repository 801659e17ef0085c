/*
 * Sorts friends by the display name that MyFriendsActivity.resolveDisplayName gives each one for
 * this activity.
 */
package friends.list

import app.friend2.FriendBean
import com.zalvolia.health.app.friends.myFriends.MyFriendsActivity
import java.util.Comparator

class FriendNameComparator(val activity: MyFriendsActivity) : Comparator<FriendBean> {
    override fun compare(o1: FriendBean, o2: FriendBean): Int {
        val text1: String = MyFriendsActivity.resolveDisplayName(activity, o1)
        val text2: String = MyFriendsActivity.resolveDisplayName(activity, o2)
        // compareValues on two non-null Strings uses String.compareTo, so the order is
        // case-sensitive and "Zoe" sorts before "adam".
        return compareValues(text1, text2)
    }
}
