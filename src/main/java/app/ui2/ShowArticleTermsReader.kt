/*
 * Reads the article terms flag through PrefsReader, passing the literal key alongside and false as
 * the default.
 */
package app.ui2

import android.content.SharedPreferences
import app.bridge.NativeUtils
import app.listeners.PrefsReader

object ShowArticleTermsReader: (SharedPreferences) -> Boolean {
    override fun invoke(p1: SharedPreferences): Boolean {
        return PrefsReader.readBoolean(p1, NativeUtils.a(0x17a0), "show_article_t_c", false)
    }
}
