/*
 * Provides the ad request failure callback as a singleton function object.
 */
package app.ad

import app.network.ApiException

object AdErrorHandler : (ApiException) -> Unit {
    // Errors are ignored.
    override fun invoke(exception: ApiException) {
    }
}
