package app.article.list

import com.zalvolia.health.app.agreement.tc.LoginActivity
import com.zalvolia.health.app.article.detail.ArticleDetailActivity
import com.zalvolia.health.app.article.video.PriveVelActivity
import com.zalvolia.health.app.article.workshop.WorkshopDetailActivity
import annotations.ClassBinding

interface ArticleNavigator {
    /**
     * Each method opens the bound activity with the extras given, under the keys its screen reads
     * them with.
     */
    @ClassBinding(clazz = ArticleDetailActivity::class)
    fun openArticleDetail(@annotations.ExtrasMarker extras: android.os.Bundle)

    @ClassBinding(clazz = WorkshopDetailActivity::class)
    fun openWorkshopDetail(@annotations.ExtrasMarker extras: android.os.Bundle)

    @ClassBinding(clazz = PriveVelActivity::class)
    fun openPriveVel()

    /**
     * Opened when a level-gated article is tapped with no session token.
     */
    @ClassBinding(clazz = LoginActivity::class)
    fun openLogin()
}
