/*
 * Deferred request: each invocation asks the MVP model for the details of the fixed videoId and
 * returns its Observable.
 */
package video.corner.detail

import com.zalvolia.retrofit_data.entity.resposne.PriveVelDetailsResp
import io.reactivex.Observable

class FetchDetailCall(val presenter: PresenterHost, val videoId: String) : () -> Observable<PriveVelDetailsResp> {

    override fun invoke(): Observable<PriveVelDetailsResp> = presenter.host.model.fetchDetails(videoId)
}
