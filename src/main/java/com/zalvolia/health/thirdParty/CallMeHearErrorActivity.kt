/*
 * Shows an error screen whose see-more button opens the main screen's first tab, then the article
 * tabs, and closes itself. Navigation goes through the Navigator interface, whose calls a lazily
 * built proxy turns into activity launches; the annotations give the target class and, for the
 * tab, the extra key.
 */
package com.zalvolia.health.thirdParty

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import annotations.ClassBinding
import annotations.ModeKey
import app.common.api.IntentProxyFactory
import app.common.api.ToolbarHelper
import click.ViewClickBinder
import com.zalvolia.health.app.article.ArticleTabActivity
import com.zalvolia.health.app.home.MainActivity
import com.zalvolia.health.basic.BaseActivity
import com.hangseng.gbawellness.R

class CallMeHearErrorActivity: BaseActivity(), View.OnClickListener {

    interface Navigator {
        @ClassBinding(clazz = MainActivity::class)
        fun openMainTab(@ModeKey(key = "gotoMainTab") tab:Int)

        @ClassBinding(clazz = ArticleTabActivity::class)
        fun openArticleTab()
    }

    private val navigator: Navigator by lazy {
        IntentProxyFactory.createForActivity(this, Navigator::class.java)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btn_see_more -> {
                // Main tab 0 is opened first so the article screen launched next sits above it,
                // and finish() takes this error screen off the back stack.
                navigator.openMainTab(0)
                navigator.openArticleTab()
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call_me_hear_error)
        val toolbar = findViewById<Toolbar>(com.zalvolia.health.R.id.toolBar)
        val helper = ToolbarHelper(this, toolbar, true, R.mipmap.close)
        helper.setTitle("")
        ViewClickBinder.setClickListener(findViewById<Button>(com.zalvolia.health.R.id.btn_see_more), this)
    }
}
