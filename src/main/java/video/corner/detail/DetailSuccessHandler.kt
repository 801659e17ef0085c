/*
 * Success callback that hands the response's data to the MVP view for display.
 */
package video.corner.detail

import com.zalvolia.retrofit_data.entity.resposne.PriveVelDetailsResp

class DetailSuccessHandler(val presenter: PresenterHost) : (PriveVelDetailsResp) -> Unit {

    override fun invoke(response: PriveVelDetailsResp) {
        presenter.host.view.showDetail(response.data)
    }
}
