/*
 * Renders a successful invitation-code response. It first clears loading, then chooses the empty
 * or populated layout depending on whether any invited friends came back. It fills that layout
 * with the invitation code and total integral, plus the friend list when one exists. Each step
 * casts the presenter's bundle view to InvitationView.
 */
package app.invitation

import app.common.api.ChangeListeners
import app.ui2.Utils
import com.zalvolia.retrofit_data.entity.resposne.MyInvitationCodeResp
import share.InviteSuccessfulFriend

class InvitationLoadHandler(private val presenter: InvitationPresenter) : (ChangeListeners<MyInvitationCodeResp>, MyInvitationCodeResp) -> Unit {
    override fun invoke(changeListeners: ChangeListeners<MyInvitationCodeResp>, resp: MyInvitationCodeResp) {
        (presenter.mvpBundle.view as InvitationView).unloading()
        // isNullOrEmpty treats a null list the same as an empty one, so both show the no-friend
        // layout. The fill-in work is handed to the show method as a block, so the view decides
        // when it runs.
        if (resp.data.invitationList.isNullOrEmpty()) {
            (presenter.mvpBundle.view as InvitationView).showNoFriendView {
                (presenter.mvpBundle.view as InvitationView).replaceInvitationCode(resp.data.invitationCode)
                (presenter.mvpBundle.view as InvitationView).replaceTotalIntegral(resp.data.totalIntegral)
            }
        } else {
            (presenter.mvpBundle.view as InvitationView).showHasFriendView {
                (presenter.mvpBundle.view as InvitationView).replaceInvitationCode(resp.data.invitationCode)
                (presenter.mvpBundle.view as InvitationView).replaceTotalIntegral(resp.data.totalIntegral)
                (presenter.mvpBundle.view as InvitationView).replaceShowMyInvitedFriends(
                    resp.data.invitationList.map { iv ->
                        InviteSuccessfulFriend(
                            iv.integral,
                            iv.nickName,
                            Utils.maskPhoneNumber(iv.phoneNumber)
                        )
                    }
                )
            }
        }
    }
}
