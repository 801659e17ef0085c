package video.corner.detail

import com.zalvolia.retrofit_data.entity.resposne.PriveVelDetailsResp
import yi.d_2

class FetchDetailCall(val presenter: PresenterHost, val videoId: String) : () -> d_2<PriveVelDetailsResp> {

    /**
     * Reads the model when invoked, not when this call is constructed.
     */
    override fun invoke(): d_2<PriveVelDetailsResp> = presenter.host.model.fetchDetails(videoId)
}
