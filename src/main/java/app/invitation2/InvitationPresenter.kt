/*
 * Actions the invitation screen can ask for: submit an entered code, or close the screen.
 */
package app.invitation2

interface InvitationPresenter {
    fun commitInvitation(code: String)
    fun close()
}
