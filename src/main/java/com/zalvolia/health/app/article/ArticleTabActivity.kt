/*
 * Runs the article tab screen. It inflates the layout, gives the lifecycle and fragment manager to
 * the ArticleTabComponent, and adds a search icon and a filter icon to the toolbar. The filter
 * icon sends users without a session token to the login page; otherwise it opens a
 * TopicEditorFragment, and a successful edit makes the component reload. Whenever EntranceData
 * notifies, the tips bar and the filter icon are shown or hidden based on the token and a stored
 * tips flag.
 */
package com.zalvolia.health.app.article

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalvolia.health.R
import com.zalvolia.health.app.article.topic.TopicEditorFragment
import com.zalvolia.health.basic.BaseActivity
import app.ui2.EditablePreferences
import app.listeners.SessionManager
import m4.SearchNavigator
import m4.ShowTipsKey
import m4.TipsShownKey
import app.loginoption.LoginOptionRouter
import app.common.api.EntranceData
import app.common.api.IntentProxyFactory
import app.common.api.ToolbarHelper

class ArticleTabActivity : BaseActivity() {
    private var viewCache = mutableMapOf<Int, View>()

    /**
     * Returns the cached view, or finds it through the activity's delegate and caches it; a null
     * result is not stored, so a missing id is looked up again on every call.
     */
    fun findCachedView(id: Int) = viewCache[id] ?: delegate.findViewById<View>(id)?.also {
        viewCache[id] = it
    }

    private val searchNavigator by lazy {
        IntentProxyFactory.createForActivity(this, SearchNavigator::class.java)
    }

    private val tipsController by lazy {
        EditablePreferences(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.hangseng.gbawellness.R.layout.activity_article_tab)
        // setLifecycleOwner must run before setup, because setup and the lazy pager adapter read
        // lifecycleOwner with !!.
        val articleComponent: ArticleTabComponent = findCachedView(R.id.component) as ArticleTabComponent
        articleComponent.setLifecycleOwner(this)
        articleComponent.setup(supportFragmentManager)
        val toolbar = findCachedView(R.id.toolBar) as Toolbar
        val helper = ToolbarHelper(this, toolbar, true)
        helper.setTitle(getString(com.hangseng.gbawellness.R.string.heath_infomation))
        helper.addIconButton(com.hangseng.gbawellness.R.mipmap.icon_article_search) {
            searchNavigator.openSearchPage()
        }
        // The returned icon view is kept so the EntranceData observer below can hide it while
        // logged out.
        val icon = helper.addIconButton(com.hangseng.gbawellness.R.mipmap.icon_article_filter) {
            val loginRouter = IntentProxyFactory.createForContext(this, LoginOptionRouter::class.java)
            // Without a session token the login page is opened instead of the topic editor
            val loggedIn = if (!TextUtils.isEmpty(SessionManager.instance.token)) {
                true
            } else {
                loginRouter.openLoginOptionPage()
                false
            }
            if (loggedIn) {
                // The editor is added without a container under the tag "topic"; its successFn
                // reloads the topics of the same component.
                val fragment = TopicEditorFragment().also {
                    it.successFn = {
                        val component =
                            findCachedView(R.id.component) as ArticleTabComponent
                        component.reload()
                    }
                }
                supportFragmentManager.beginTransaction()
                    .add(fragment, "topic")
                    .commit()
            }
        }
        // The tips bar shows only when the stored ShowTipsKey flag is true and a token exists; in
        // that case TipsShownKey is edited and committed before the bar becomes visible.
        EntranceData.create(false).observeWith(this, true) { _, _ ->
            val showTips = tipsController.read(ShowTipsKey) &&
                    !TextUtils.isEmpty(SessionManager.instance.token)
            val tipsVisibility = when (showTips) {
                true -> {
                    tipsController.edit2(TipsShownKey)
                    tipsController.commit()
                    View.VISIBLE
                }
                false -> View.GONE
            }
            val tipsView = findCachedView(R.id.cl_tips) as ConstraintLayout
            tipsView.visibility = tipsVisibility

            // Matches the click handler above: the filter icon stays visible only while a session
            // token exists.
            icon.visibility = if (TextUtils.isEmpty(SessionManager.instance.token))
                View.GONE else View.VISIBLE
        }
    }
}
