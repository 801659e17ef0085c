package app.webcallback

import androidx.appcompat.widget.Toolbar
import app.toolbar.ShareToolbar
import com.zalvolia.retrofit_data.entity.data.ArticleInfo

/**
 * Shares an article (the article page and the workshop page): the link opens the article by id.
 */
class ArticleShareToolbar(toolbar: Toolbar) : ShareToolbar<ArticleInfo>(toolbar) {

    override fun getSharePath(): String? = "article/detail"

    override fun getShareQuery(item: ArticleInfo?): String? = "articleId=${item?.id}"

    override fun getShareTitle(item: ArticleInfo?): String = item?.title.orEmpty()

    override fun getShareDescription(item: ArticleInfo?): String? = item?.description

    /**
     * Shares the given article at once.
     */
    fun setArticle(article: ArticleInfo) {
        share(article)
    }
}
