package app.partner.contract

import app.partner.TokenInfo
import app.ui.loading.LoadingCallback

/**
 * What the partner token request reports back to its screen.
 */
interface PartnerView : LoadingCallback {
    fun onUserCancel()

    fun onUserPermit(tokenInfo: TokenInfo)

    fun onTokenError()
}
