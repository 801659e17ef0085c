/*
 * Supplies the share query, title and path for an activity's DetailData to the ShareToolbar base
 * class.
 */
package app.challenge

import androidx.appcompat.widget.Toolbar
import app.toolbar.ShareToolbar
import com.zalvolia.retrofit_data.entity.resposne.DetailData
import app.bridge.Y

class ActivityDetailShareTarget(toolbar: Toolbar, title: String) :
    ShareToolbar<DetailData>(toolbar) {
    /**
     * With null data the safe call yields null, so the query reads id=null.
     */
    override fun getShareQuery(data: DetailData?): String? = "id=${data?.id}"

    /**
     * Null data or a null title gives an empty title.
     */
    override fun getShareTitle(data: DetailData?): String = data?.title.orEmpty()

    override fun getSharePath(): String? = Y.a(2951)
}
