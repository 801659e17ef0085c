package m4

import annotations.ClassBinding
import com.zalvolia.health.app.article.search.ArticleSearchActivity

/**
 * Opens the article search page from the article tab's search icon.
 */
interface SearchNavigator {
    @ClassBinding(clazz = ArticleSearchActivity::class)
    fun openSearchPage()
}
