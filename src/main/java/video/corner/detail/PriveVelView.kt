/*
 * View contract for the video detail screen: show the loaded details or an API error.
 */
package video.corner.detail

import app.network.ApiException
import com.zalvolia.retrofit_data.entity.resposne.PriveVelDetailInfo

interface PriveVelView {

    fun showDetail(info: PriveVelDetailInfo)
    fun showErrorMsg(exception: ApiException)
}
