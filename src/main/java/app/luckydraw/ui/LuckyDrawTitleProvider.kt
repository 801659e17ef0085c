/*
 * Gives the shared toolbar a title fixed at construction from the type code, an empty subtitle and
 * the share path lucky-draw.
 */
package app.luckydraw.ui

import androidx.appcompat.widget.Toolbar
import app.bridge.NativeUtils
import app.toolbar.ShareToolbar
import com.hangseng.gbawellness.R

class LuckyDrawTitleProvider(toolbar: Toolbar, private val type: Int) : ShareToolbar<Void>(toolbar) {

    /**
     * Types 1, 2 and 3 read string resources; any other type, for example 0, uses
     * NativeUtils.a(1804). As a var it can be reassigned, and getTitle returns the current value.
     */
    var title = when(type) {
        1 -> toolbar.context.getString(R.string.lucky_ferris_title)
        2 -> toolbar.context.getString(R.string.lucky_draw_title_4_90)
        3 -> toolbar.context.getString(R.string.lucky_solravex_title)
        else -> NativeUtils.a(1804)
    }

    override fun getTitle(data: Void?): String {
        return title
    }

    override fun getSubtitle(data: Void?): String {
        return ""
    }

    override fun getSharePath(): String {
        return "lucky-draw"
    }

}
