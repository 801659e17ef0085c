/*
 * Logs a failed token refresh, with the thrown ApiException, under the "MainService" tag through
 * the LEA extension on that tag.
 */
package app.home.hooks

import app.network.ApiException
import app.ui2.LEA

internal object LogTokenRefreshFail : (ApiException) -> Unit {
    override fun invoke(exception: ApiException) {
        HoMainServiceTAG.LEA(tr = exception, content = "token refresh fail")
    }

    private const val HoMainServiceTAG: String = "MainService"
}
