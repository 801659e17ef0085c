package m4

import android.content.SharedPreferences

/**
 * Stages the flag that the article tab's topic tips have been shown; the caller commits it.
 */
object TipsShownKey : (SharedPreferences.Editor) -> Unit {
    override fun invoke(p1: SharedPreferences.Editor) {
        p1.putBoolean(ShowTipsKey.KEY, false)
    }
}
