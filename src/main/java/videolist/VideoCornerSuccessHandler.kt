/*
 * Passes a successful video corner response to the presenter, which shows its list.
 */
package videolist

import com.zalvolia.retrofit_data.entity.resposne.PriveVelResp

class VideoCornerSuccessHandler(private val presenter: VideoCornerPresenter) : (PriveVelResp) -> Unit {
    override fun invoke(resp: PriveVelResp) = presenter.onLoaded(resp)
}
