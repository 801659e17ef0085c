/*
 * Hosts the article detail screen. It reads the article id and topic from the launching intent and
 * passes the id to the layout's ArticleDetailComponent. It also caches analytics values, which
 * onDestroy removes again.
 */
package com.zalvolia.health.app.article.detail

import android.os.Bundle
import app.bridge.NativeUtils
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.tealium.TrackManager
import java.util.Locale

class ArticleDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.hangseng.gbawellness.R.layout.activity_article_detail)
        val articleId = intent.getStringExtra(NativeUtils.getString(4094)).orEmpty()
        // A missing topic becomes an empty string; otherwise "Heart Care" becomes "heart-care".
        val topic = intent.getStringExtra("topic")?.lowercase(Locale.getDefault())?.replace(" ", "-").orEmpty()
        findViewById<ArticleDetailComponent>(R.id.component).apply {
            // Set before loadArticle, which builds its presenter only when a lifecycle owner is
            // present.
            setLifecycleOwner(this@ArticleDetailActivity)
            loadArticle(articleId)
        }
        TrackManager.getInstance().trackByName("article-detail-page")
        TrackManager.cache("article_detail_page_name", "mobile:wellness:health-info:article:$articleId")
        TrackManager.cache("article_detail_article_category", "article category:$topic")
    }

    override fun onDestroy() {
        super.onDestroy()
        TrackManager.clear("article_detail_page_name")
        TrackManager.clear("article_detail_article_category")
    }
}
