/*
 * Hosts the article search page. The cancel label finishes the activity with its transition. When
 * the keyboard action fires in the search input, the event goes to a listener that is given this
 * activity and the search fragment found by tag.
 */
package com.zalvolia.health.app.article.search

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import articlesearch.ArticleSearchEditorActionListener
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseActivity
import app.bridge.Y
import click.ViewClickBinder

class ArticleSearchActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.hangseng.gbawellness.R.layout.activity_article_search)

        // As ClickDispatcher's case for this activity (that Java class waits on many screens
        // outside the build): cancel closes the search page.
        ViewClickBinder.bind(
            findViewById<TextView>(R.id.tv_cancel),
            View.OnClickListener { finishAfterTransition() }
        )

        // The layout set above must already have added this fragment under the tag, otherwise the
        // non-null cast fails at startup.
        val searchFragment =
            supportFragmentManager.findFragmentByTag(Y.a(4549)) as ArticleSearchFragment
        // The listener receives the fragment directly, so it can reach its search method.
        findViewById<EditText>(R.id.edt_input).setOnEditorActionListener(
            ArticleSearchEditorActionListener(this, searchFragment)
        )
    }
}
