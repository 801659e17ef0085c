/*
 * Feeds the lucky-draw toolbar a localized title, an empty subtitle and a share path; the data
 * argument is ignored throughout.
 */
package app.luckydraw3

import androidx.appcompat.widget.Toolbar
import com.hangseng.gbawellness.R
import app.bridge.Y
import app.toolbar.ShareToolbar

class ToolbarTitleHelper(toolbar: Toolbar) : ShareToolbar<Void>(toolbar) {
    /**
     * The string is resolved from the toolbar's context once, on the first getTitle call.
     */
    val titleLazy = lazy {
        toolbar.context.getString(R.string.lucky_draw_title)
    }

    override fun getSubtitle(data: Void?): String = ""

    override fun getTitle(data: Void?): String = titleLazy.value

    override fun getSharePath(): String = Y.a(3193)
}
