package video.corner.detail

import com.zalvolia.retrofit_data.entity.resposne.PriveVelDetailsResp
import yi.d_2

interface PriveVelApi {

    /**
     * Requests the details of one video, identified by its id string.
     */
    fun fetchDetails(videoId: String): d_2<PriveVelDetailsResp>
}
