/*
 * The data source that the presenter asks for the video corner list.
 */
package videolist

import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.PriveVelResp

interface VideoCornerModel {
    fun fetchVideoCorners(): ApiCall<PriveVelResp>
}
