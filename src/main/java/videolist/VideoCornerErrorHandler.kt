/*
 * Passes a failed video corner request to the presenter's failure path.
 */
package videolist

import app.network.ApiException

class VideoCornerErrorHandler(private val presenter: VideoCornerPresenter) : (ApiException) -> Unit {
    override fun invoke(error: ApiException) = presenter.onFailed(error)
}
