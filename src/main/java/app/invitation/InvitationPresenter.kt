/*
 * Holds the MVP bundle, whose view the invitation handlers cast to InvitationView.
 */
package app.invitation

import app.mvp.MvpComponent

class InvitationPresenter(
    val mvpBundle: MvpComponent<*, *, *>
) {

}
