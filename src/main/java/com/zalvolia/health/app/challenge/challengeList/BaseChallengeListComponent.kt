/*
 * Shows a paged, pull-to-refresh list of challenges in a RecyclerView and serves as the view for
 * an activity-list presenter. onParentAttached inflates the layout, attaches the load-more wrapper
 * adapter and requests the current page. The presenter answers through the show* callbacks, which
 * add the results, advance page and switch the load-more footer state. Subclasses choose the page
 * request, the inner adapter, and how a header item is added or removed.
 */
package com.zalvolia.health.app.challenge.challengeList

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activity.list.ActivityListPresenter
import activity.list.ActivityListPresenterImpl
import activity.list.ActivityListRemoteSource
import activity.list.ActivityListView
import activity.list.ActivityListSource
import activity.list.ChallengeRouter
import app.challenge2.ChallengeInfo
import app.common.api.DividerItemDecoration
import app.common.api.IntentProxyFactory
import app.common.intent.IntentProvider
import app.loadmore.LoadMoreWrapperAdapter
import app.mvp.MvpComponent
import app.ui.adapter.BaseListAdapter
import app.ui2.Utils
import com.baoyz.widget.PullRefreshLayout
import com.zalvolia.health.basic.component.BaseComponent
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.zalvolia.health.extension.setRefreshListener
import com.zalvolia.health.tools.EventCenter
import com.hangseng.gbawellness.R
import app.bridge.Y

abstract class BaseChallengeListComponent constructor(
        context: Context, attrs: AttributeSet?) : BaseComponent(context, attrs),
        ActivityListView {

    /**
     * Resolved lazily, so each lookup runs on first use and its result is cached; first use should
     * come after inflateLayout.
     */
    private val mLayoutPullRefreshLayout by lazy { findViewById<PullRefreshLayout>(R.id.pullRefreshLayout) }
    private val mLayoutRecyclerList by lazy { findViewById<RecyclerView>(R.id.recycler_list) }

    /**
     * Holds the decoration added last, so showList can remove it before adding a new one and gaps
     * do not stack.
     */
    private var itemDecoration: DividerItemDecoration? = null

    /**
     * Building this wrapper forces presenter creation and needs the presenter's view router to be
     * non-null; load-more and retry both call loadPage again.
     */
    private val loadMoreAdapter by lazy {
        val router = presenter.view.router!!
        val adapter = createAdapter(router)
        LoadMoreWrapperAdapter(adapter).apply {
            onLoadMore = LoadMoreListener(this@BaseChallengeListComponent)
            onRetry = ReloadListener(this@BaseChallengeListComponent)
        }
    }

    /**
     * Next page to request, starting at 1. Only showList advances it, after a non-empty result,
     * and pull-to-refresh resets it to 1.
     */
    internal var page = 1
    private var loadingDialog: LoadingAnimationDialog? = null

    /**
     * Bound to lifecycleOwner; showEmpty posts its event through this handle.
     */
    val eventHandle by lazy {
        EventCenter.SimpleEventHandle<Any?>(app.bridge.Y.a(1589)).apply { bindLifecycle(lifecycleOwner) }
    }

    /**
     * lifecycleOwner must be set on first access, or the !! throws.
     */
    val presenter by lazy {
        val model = ActivityListRemoteSource(lifecycleOwner!!)
        val router = IntentProxyFactory.createForContext(context, ChallengeRouter::class.java)
        val mvpComponent = MvpComponent<ActivityListView, ActivityListSource, ChallengeRouter>(this, model, router)
        ActivityListPresenterImpl(mvpComponent)
    }

    init {
        setAttachCallback { _ ->
            mLayoutPullRefreshLayout.setRefreshListener {
                // Resetting to 1 makes the next showList clear the old items before adding the new
                // ones.
                page = 1
                loadPage(page, presenter)
            }
        }
    }

    override fun showLoadError() {
        loadMoreAdapter.loadMoreError()
    }

    override fun onParentDetached(component: IntentProvider, container: IntentProvider?) {
        unloading()
    }

    override fun showListEnd() {
        loadMoreAdapter.delegate.run { removeHeaderItem(this) }
    }

    override fun showNoMore() {
        // Ends the list with the footer text blanked by TextClearer.
        loadMoreAdapter.loadMoreEnd(TextClearer)
    }

    override fun showContent() {
        mLayoutPullRefreshLayout.setRefreshing(false)
    }

    override fun showList(list: List<ChallengeInfo>) {
        // An empty result leaves the items and page as they are, but the footer is still hidden
        // below.
        if (list.isNotEmpty()) {
            if (page == 1) {
                loadMoreAdapter.delegate.clearItems()
            }
            loadMoreAdapter.delegate.run {
                replaceItems(list)
                // The subclass hook runs after the new items are placed, on the same inner
                // adapter.
                addHeaderItem(this)
            }
            loadMoreAdapter.notifyDataSetChanged()
            mLayoutRecyclerList.apply {
                // A transparent drawable makes each divider pure spacing of 15dp, converted to
                // pixels for this context.
                val placeholder = ColorDrawable().apply { color = Color.TRANSPARENT }
                itemDecoration?.let { removeItemDecoration(it) }
                val gap = Utils.dpToPx(this@BaseChallengeListComponent.context, 15f)
                DividerItemDecoration(placeholder, gap).let {
                    itemDecoration = it
                    addItemDecoration(it)
                }
            }
            // Advanced only after a non-empty page, so the next load-more requests the following
            // page.
            page++
        }
        loadMoreAdapter.loadMoreGone()
    }

    override fun showEmpty() {
        eventHandle.run {
            center.notifyEvent(createEvent(null))
        }
    }

    override fun loading() {
        // Any open dialog is dismissed first, so only one is held and unloading can close it.
        loadingDialog?.dismiss()
        loadingDialog = LoadingAnimationDialog(context).apply { show() }
    }

    override fun unloading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onParentAttached(component: IntentProvider, container: IntentProvider?) {
        // Inflation must come before the RecyclerView lookup and the first load.
        inflateLayout(R.layout.component_activity_list)
        mLayoutRecyclerList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = loadMoreAdapter
        }
        loadPage(page, presenter)
    }

    /**
     * Subclasses choose which presenter request runs for the given page number.
     */
    abstract fun loadPage(page: Int, presenter: ActivityListPresenter)

    abstract fun createAdapter(router: ChallengeRouter): BaseListAdapter<ChallengeInfo>

    abstract fun addHeaderItem(adapter: BaseListAdapter<ChallengeInfo>)

    abstract fun removeHeaderItem(adapter: BaseListAdapter<ChallengeInfo>)

    private object TextClearer : (TextView) -> Unit {
        override fun invoke(textView: TextView) {
            textView.text = ""
        }
    }
}
