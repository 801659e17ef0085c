/*
 * Share toolbar for a video detail. The share title is the item's name, or empty when there is
 * none. The shown title is the assigned title, or else that name, and the share query carries the
 * item id.
 */
package video.corner.detail

import androidx.appcompat.widget.Toolbar
import app.toolbar.ShareToolbar
import com.zalvolia.retrofit_data.entity.resposne.PriveVelDetailInfo
import app.bridge.Y

class PriveVelSelector(toolbar: Toolbar, remoteBaseUrl: String) :
    ShareToolbar<PriveVelDetailInfo>(toolbar) {


    override fun getSharePath(): String? = Y.a(2828)

    /**
     * The page title; the video's name until it is set.
     */
    var title: String? = null

    override fun getTitle(item: PriveVelDetailInfo?): String = title ?: getShareTitle(item)

    override fun getShareTitle(obj: PriveVelDetailInfo?): String = obj?.name.orEmpty()

    /**
     * A null item yields the query id=null, because string templates print null as text.
     */
    override fun getShareQuery(obj: PriveVelDetailInfo?): String? = "id=${obj?.id}"
}
