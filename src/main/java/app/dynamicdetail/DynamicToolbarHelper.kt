/*
 * Supplies a share toolbar's title, subtitle, description and share data from plain mutable
 * fields, ignoring the Void? item each getter is passed. Callers set the fields before the toolbar
 * reads them.
 */
package app.dynamicdetail

import androidx.appcompat.widget.Toolbar
import com.hangseng.gbawellness.R
import app.bridge.Y
import app.toolbar.ShareToolbar

class DynamicToolbarHelper(
    toolbar: Toolbar
) : ShareToolbar<Void?>(toolbar) {

    var title: String? = null
    var subtitle: String? = null
    var titleBuffer: StringBuffer? = null
    var shareTitle: String? = null
    override fun getTitle(t: Void?): String {
        // Falls back to Y.a(1107) while title is unset.
        return title ?: Y.a(1107)
    }

    /**
     * The subtitle is read from titleBuffer, not from subtitle; subtitle serves as the description
     * instead.
     */
    override fun getSubtitle(t: Void?): String? {
        return titleBuffer?.toString() ?: ""
    }

    override fun getShareTitle(t: Void?): String {
        // Formats shareTitle into R.string.dynamic_share_title using the toolbar's context.
        return toolbar!!.context.getString(R.string.dynamic_share_title, shareTitle)
    }

    override fun getDescription(t: Void?): String? {
        return subtitle ?: ""
    }

    override fun getShareQuery(item: Void?): String {
        // The share link carries the detail's query, e.g. "id=7".
        return titleBuffer?.toString() ?: ""
    }

    override fun getSharePath(): String {
        return "dynamic.details"
    }

    override fun getShareIcon(): Int? {
        return null
    }
}
