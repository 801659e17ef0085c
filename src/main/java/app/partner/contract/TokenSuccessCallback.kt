package app.partner.contract

import app.common.api.ChangeListeners
import app.partner.TokenInfo

/**
 * The token arrived: loading ends and the screen may go on to the partner's terms.
 */
class TokenSuccessCallback(val viewModel: PartnerViewModel) : (ChangeListeners<TokenInfo>, TokenInfo) -> Unit {
    override fun invoke(listeners: ChangeListeners<TokenInfo>, tokenInfo: TokenInfo) {
        val view = viewModel.component.view
        view.unLoading()
        view.onUserPermit(tokenInfo)
    }
}
