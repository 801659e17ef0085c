/*
 * The screen side of the video corner, which the presenter calls after a load.
 */
package videolist

import app.network.ApiException
import com.zalvolia.retrofit_data.entity.resposne.PriveVelInfo

interface VideoCornerMvpView {
    fun dismissLoading()

    fun showPriveVelList(data: List<PriveVelInfo>)

    fun showErrorMsg(error: ApiException)
}
