/*
 * Screen operations the invitation handlers call: toggling loading, showing failure, switching
 * between two layouts that each take a fill-in block, and replacing fields.
 */
package app.invitation

import share.InviteSuccessfulFriend

interface InvitationView {

    fun loading()
    fun unloading()

    fun onFail()

    fun showNoFriendView(block: (InvitationView) -> Unit)
    fun showHasFriendView(block: (InvitationView) -> Unit)

    fun replaceInvitationCode(invitationCode: String?)
    fun replaceTotalIntegral(totalIntegral: Int)
    fun replaceShowMyInvitedFriends(friends: List<InviteSuccessfulFriend>)
}
