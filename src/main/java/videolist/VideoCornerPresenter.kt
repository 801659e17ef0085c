/*
 * Sits between the model and the screen. fetch only builds the request, and the handlers call
 * onLoaded or onFailed with its outcome.
 */
package videolist

import androidx.lifecycle.LifecycleOwner
import app.mvp.MvpComponent
import app.network.ApiException
import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.PriveVelResp

/**
 * Loads the video corner's categories; success and failure both end the loading state.
 */
class VideoCornerPresenter(
    private val mvp: MvpComponent<VideoCornerMvpView, VideoCornerModel, VideoCornerListener>,
    val lifecycleOwner: LifecycleOwner?
) {
    /**
     * Returns the call without subscribing to it, so the caller decides when it runs.
     */
    fun fetch(): ApiCall<PriveVelResp> = mvp.model.fetchVideoCorners()

    fun onLoaded(resp: PriveVelResp) {
        mvp.view.dismissLoading()
        // The response's data is shown as the list as it arrives, with no filtering here.
        mvp.view.showPriveVelList(resp.data)
    }

    fun onFailed(error: ApiException) {
        mvp.view.dismissLoading()
        mvp.view.showErrorMsg(error)
    }
}
