/*
 * Model contract that fetches a video's detail response by its id as an Observable.
 */
package video.corner.detail

import com.zalvolia.retrofit_data.entity.resposne.PriveVelDetailsResp
import io.reactivex.Observable

interface PriveVelApi {

    fun fetchDetails(videoId: String): Observable<PriveVelDetailsResp>
}
