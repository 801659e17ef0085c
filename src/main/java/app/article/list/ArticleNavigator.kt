package app.article.list

import com.zalvolia.health.app.agreement.tc.LoginActivity
import com.zalvolia.health.app.article.detail.ArticleDetailActivity
import com.zalvolia.health.app.article.video.PriveVelActivity
import com.zalvolia.health.app.article.workshop.WorkshopDetailActivity
import annotations.ClassBinding
import annotations.SourceKey

interface ArticleNavigator {
    /**
     * Each method opens the bound activity, passing each argument as the extra named by its
     * SourceKey.
     */
    @ClassBinding(clazz = ArticleDetailActivity::class)
    fun openArticleDetail(@SourceKey(key = "articleId") articleId: String?, @SourceKey(key = "topic") topicEnName: String?)

    @ClassBinding(clazz = WorkshopDetailActivity::class)
    fun openWorkshopDetail(@SourceKey(key = "articleId") articleId: String?)

    @ClassBinding(clazz = PriveVelActivity::class)
    fun openPriveVel()

    /**
     * Opened when a level-gated article is tapped with no session token.
     */
    @ClassBinding(clazz = LoginActivity::class)
    fun openLogin()
}
