/*
 * Callbacks the benefits presenter uses to show the title, list rows, errors, toasts and item
 * actions.
 */
package membership.benefits

import app.message.GBAMessage
import app.network.ApiException

interface BenefitsView {

    fun showToast(msg: String)

    fun showTitle(title: String?)

    fun onItemAction(action: GBAMessage.MessageType)

    fun showError(error: ApiException)

    fun showList(list: List<Any?>)
}
