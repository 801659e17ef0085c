/*
 * View contract that the presenter drives: it shows the list, a message or an error, opens links
 * and navigates to a message type.
 */
package app.alvano

import app.message.GBAMessage
import app.network.ApiException

interface OfferView {
    fun showError(error: ApiException)
    fun showList(items: List<Any>)
    fun openInAppLink(link: String)
    fun openExternalLink(link: String)
    fun navigateTo(message: GBAMessage.MessageType)
    fun showMessage(msg: String)
}
