/*
 * Builds an article list screen for one tag and topic taken from the fragment arguments. onCreate
 * records a page view and caches tracking values derived from the topic, and onDestroy clears
 * them. onCreateView inflates the list component once, wraps it with the remote model and a
 * navigator in an MvpComponent, and attaches a presenter built for the tag. The presenter's first
 * load is deferred to onResume and happens only once, and only while the fragment is visible.
 */
package com.zalvolia.health.app.article.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.article.list.ArticleListApi
import app.article.list.ArticleListPresenter
import app.article.list.ArticleListPresenterContract
import app.article.list.ArticleListView
import app.article.list.ArticleNavigator
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseFragment
import com.zalvolia.health.tealium.TrackManager
import java.util.Locale
import app.mvp.MvpComponent
import app.bridge.Y
import app.common.api.IntentProxyFactory

class ArticleListFragment : BaseFragment() {

    /**
     * Empty when there are no arguments or the key is missing.
     */
    private val listTag: String by lazy {
        arguments?.getString(Y.a(1853)).orEmpty()
    }

    /**
     * Normalized for tracking: "Mental Health" becomes "mental-health" under the default locale.
     * Empty when absent.
     */
    private val listTopic: String by lazy {
        arguments?.getString(Y.a(1905))?.lowercase(Locale.getDefault())?.replace(" ", "-").orEmpty()
    }

    /**
     * Keeps presenter.start() from running more than once.
     */
    private var isLazyLoaded = false

    private val model by lazy { ArticleListRemoteSource() }

    private var presenterOwner: MvpComponent<ArticleListView, ArticleListApi, ArticleNavigator>? = null
    private var presenter: ArticleListPresenterContract? = null
    private var component: ArticleListComponent? = null

    companion object {

        private const val PARAMS_TAG = "TAG"
        private const val TOPIC = "topic"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        TrackManager.getInstance().trackByName(Y.a(4608))
        TrackManager.cache("article_list_page_name", "mobile:wellness:health-info:$listTopic")
        TrackManager.cache("article_list_page_category", listTopic)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The component is kept for the fragment's lifetime, so a recreated view reuses it and the
        // existing presenter instead of building new ones.
        if (null == component) {
            component = inflater.inflate(com.hangseng.gbawellness.R.layout.fragment_article_list, container, false)
                .findViewById(R.id.component)
            component?.setLifecycleOwner(this)

            // The MvpComponent ties the component (as view), the remote model and the navigator
            // together. The presenter below takes it along with listTag.
            if (null == presenterOwner) {
                val navigator = IntentProxyFactory.createForFragment(this, ArticleNavigator::class.java)
                presenterOwner = MvpComponent(component!!, model, navigator)
            }
            if (null == presenter) {
                presenter = ArticleListPresenter(presenterOwner!!, this, listTag)
                component!!.setPresenter(presenter!!)
            }
        }
        return component
    }

    /**
     * Removes the tracking values cached in onCreate so they do not carry over to other pages.
     */
    override fun onDestroy() {
        super.onDestroy()
        TrackManager.clear("article_list_page_name")
        TrackManager.clear("article_list_page_category")
    }

    override fun onResume() {
        super.onResume()
        // If the fragment is hidden at this resume, the flag stays false and a later resume starts
        // the presenter.
        if (!isLazyLoaded && !isHidden) {
            presenter?.start()
            isLazyLoaded = true
        }
    }
}
