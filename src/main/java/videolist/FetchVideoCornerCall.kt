/*
 * Hands out the presenter's video corner request each time it is invoked.
 */
package videolist

import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.PriveVelResp

class FetchVideoCornerCall(private val presenter: VideoCornerPresenter) : () -> ApiCall<PriveVelResp> {
    override fun invoke(): ApiCall<PriveVelResp> = presenter.fetch()
}
