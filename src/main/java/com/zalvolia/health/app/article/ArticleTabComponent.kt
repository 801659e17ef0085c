/*
 * Shows article topics as tabs over a ViewPager2 and works as the ArticleView for an
 * ArticlePresenter that is built on ArticleTopicModel. setup must be called once, after the
 * lifecycle owner is set. It stores the fragment manager, binds the close icon, attaches the
 * adapter and tab mediator, starts the first refresh and subscribes a TopicsObserver to
 * EntranceData. The presenter reports back through showTopics or showError, and showTopics refills
 * the topic list that it shares with the pager adapter.
 */
package com.zalvolia.health.app.article

import click.ViewClickBinder
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import app.ui.Toaster
import com.zalvolia.health.R
import com.zalvolia.health.basic.component.BaseComponent
import com.zalvolia.retrofit_data.entity.resposne.ArticleTopicItem
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.mvp.MvpComponent
import app.network.ApiException
import m4.ArticleContract
import m4.ArticlePagerAdapter
import m4.ArticlePresenter
import m4.ArticleView
import cache.CacheMapFactory
import m4.TopicsObserver
import app.bridge.Y
import app.common.api.EntranceData
import app.common.api.getApiErrorMessage

class ArticleTabComponent(context: Context, attrs: AttributeSet) :
    BaseComponent(context, attrs), ArticleView {

    /**
     * Must be set by setup before pagerAdapter is first touched, because the lazy adapter reads
     * it.
     */
    lateinit var fm: FragmentManager
    var viewCache: MutableMap<Int, View> = CacheMapFactory.create(context, app.bridge.Y.a(3059))
    /**
     * The same list instance is handed to the pager adapter, so it is changed in place and never
     * reassigned.
     */
    private val topics = mutableListOf<ArticleTopicItem>()

    private val pagerAdapter by lazy {
        // Created on first access inside setup, which needs fm and lifecycleOwner to be set by
        // then.
        ArticlePagerAdapter(fm, lifecycleOwner!!.lifecycle, topics)
    }

    private val model by lazy {
        ArticleTopicModel()
    }
    private val presenterOwner by lazy {
        MvpComponent<ArticleView, ArticleContract, Void>(this, model, null)
    }
    private val presenter by lazy {
        ArticlePresenter(presenterOwner, lifecycleOwner)
    }

    private val clickListener: View.OnClickListener by lazy {
        // As ClickDispatcher's case for this component (that Java class waits on many screens
        // outside the build): only the close icon hides the tips bar.
        View.OnClickListener { view ->
            if (view.id == R.id.iv_close) {
                `_$_findCachedViewById`(R.id.cl_tips)?.visibility = View.GONE
            }
        }
    }

    override fun showTopics(data: List<ArticleTopicItem>) {
        // The list is cleared and refilled, not replaced, so the adapter sees the new topics
        // before notifyDataSetChanged.
        topics.clear()
        topics.addAll(data)
        pagerAdapter.refreshTime = System.currentTimeMillis()
        pagerAdapter.notifyDataSetChanged()

        (`_$_findCachedViewById`(R.id.tab_layout) as TabLayout).apply {
            (0..tabCount).forEach {
                this.getTabAt(it)?.also { tab ->
                    tab.setCustomView(com.hangseng.gbawellness.R.layout.item_article_tab)
                    tab.customView?.let { view ->
                        view.findViewById<TextView>(R.id.tv_tab).text = topics[it].topic
                    }
                }
            }
        }
    }

    override fun showError(e: ApiException) {
        // Shows the message from getApiErrorMessage as a long toast.
        Toaster.makeToast(context, getApiErrorMessage(context, e), Toast.LENGTH_LONG).show()
    }

    fun reload() {
        // Called by the activity after a successful topic edit to fetch the topics again.
        presenter.refresh()
    }

    fun setup(fm: FragmentManager) {
        this.fm = fm
        ViewClickBinder.bindClick(`_$_findCachedViewById`(R.id.iv_close) as ImageView, clickListener)
        (`_$_findCachedViewById`(R.id.vp_content) as ViewPager2).apply {
            // Reading pagerAdapter here builds it with the fm stored just above.
            adapter = pagerAdapter
        }
        TabLayoutMediator(
            `_$_findCachedViewById`(R.id.tab_layout) as TabLayout,
            `_$_findCachedViewById`(R.id.vp_content) as ViewPager2,
            // Tabs get their labelled custom views in showTopics, right after the pager's data
            // changes, so the strategy has nothing to add.
            TabLayoutMediator.TabConfigurationStrategy { _, _ -> }
        ).attach()

        with(presenter) {
            refresh()
            // Inside with(presenter), this is the presenter, so the presenter's own lifecycleOwner
            // scopes the observer.
            EntranceData.create(false).observeWith(this.lifecycleOwner!!, false, TopicsObserver(this))
        }
    }

    /**
     * Same caching lookup as the activity's, backed by a map from CacheMapFactory; null results
     * are not cached.
     */
    fun `_$_findCachedViewById`(id: Int): View? = viewCache[id] ?: findViewById<View>(id)?.also {
        viewCache[id] = it
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

}
