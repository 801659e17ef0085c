/*
 * Callback that closes the friends screen with finishAfterTransition, letting any exit transition
 * play first.
 */
package app.friends

import com.zalvolia.health.app.friends.myFriends.MyFriendsActivity

class FinishAction(private val activity: MyFriendsActivity) : () -> Unit {
    override fun invoke() {
        activity.finishAfterTransition()
    }
}
