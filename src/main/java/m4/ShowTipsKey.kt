package m4

import android.content.SharedPreferences

/**
 * Whether the topic tips of the article tab are still to be shown; true until TipsShownKey
 * has been written.
 */
object ShowTipsKey : (SharedPreferences) -> Boolean {
    const val KEY = "article_topic_tips"

    override fun invoke(p1: SharedPreferences): Boolean = p1.getBoolean(KEY, true)
}
