/*
 * Passes each request failure on to the workshop presenter's onFailure.
 */
package articles

import app.network.ApiException

class FailureHandler(private val presenter: WorkshopPresenter) : (ApiException) -> Unit {
    override fun invoke(error: ApiException) = presenter.onFailure(error)
}
