/*
 * When the partner token request fails, loading ends first and then the screen is told no token
 * came.
 */
package app.partner.contract

import app.common.api.ChangeListeners
import app.network.ApiException
import app.partner.TokenInfo

class TokenErrorCallback(val viewModel: PartnerViewModel) : (ChangeListeners<TokenInfo>, ApiException) -> Unit {
    override fun invoke(listeners: ChangeListeners<TokenInfo>, exception: ApiException) {
        val view = viewModel.component.view
        view.unLoading()
        view.onTokenError()
    }
}
