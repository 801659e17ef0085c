/*
 * When invoked, ignores the dialog it receives and routes to the captured article, passing an
 * empty string first, then the article's id converted to text, its type and its level.
 */
package app.basic.rx

import app.article.list.ArticleItemRouter
import com.zalvolia.health.basic.dialog.PromptDialogFragment
import com.zalvolia.retrofit_data.entity.data.ArticleInfo

class ArticleReportCallback(
    private val router: ArticleItemRouter,
    private val article: ArticleInfo
) : (PromptDialogFragment) -> Unit {
    override fun invoke(dialog: PromptDialogFragment) {
        router.routeToArticle(
            "",
            article.id.toString(),
            article.type,
            article.level
        )
    }
}
