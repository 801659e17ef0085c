package articlesearch

import android.app.Activity
import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.zalvolia.health.app.article.search.ArticleSearchFragment

/**
 * The search key of the keyboard runs the typed keyword in the search fragment and closes the
 * keyboard; other editor actions are left to the default handling.
 */
class ArticleSearchEditorActionListener(
    private val activity: Activity,
    private val fragment: ArticleSearchFragment
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        val keyword = v.text.toString().trim()
        if (keyword.isNotEmpty()) {
            fragment.search(keyword)
        }
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
        return true
    }
}
