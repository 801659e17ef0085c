/*
 * Custom view that implements ArticleListView and shows articles for a presenter set through
 * setPresenter. When the parent attaches, the recycler view is configured with the article adapter
 * wrapped in a load-more adapter. That adapter starts in the loading state and sends retry and
 * load-more events back to this component through listener objects. Calls from the presenter
 * replace or extend the items and switch the footer between loading, more, end and error.
 */
package com.zalvolia.health.app.article.list

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.article.list.ArticleItemRouter
import app.article.list.ArticleListAdapter
import app.article.list.ArticleListPresenterContract
import app.article.list.ArticleListView
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseFragment
import com.zalvolia.health.basic.component.BaseComponent
import com.zalvolia.retrofit_data.entity.resposne.ArticleListItem
import app.common.api.getApiErrorMessage
import app.common.api.isErrorCode
import decoration.DividerDecoration
import image.FragmentHelper
import app.loadmore.LoadMoreDisplay
import app.loadmore.LoadMoreWrapperAdapter
import app.network.ApiException
import app.common.intent.IntentProvider
import app.ui.Toaster
import app.ui2.LogDebugAction
import app.ui2.Utils

class ArticleListComponent(context: Context, attrs: AttributeSet?) : BaseComponent(context, attrs),
    ArticleListView {
    override fun setLevel(level: Int) {}

    private var presenterRef: ArticleListPresenterContract? = null
    /**
     * Throws if read before setPresenter has been called.
     */
    val presenter: ArticleListPresenterContract get() = presenterRef!!

    fun setPresenter(presenter: ArticleListPresenterContract) {
        presenterRef = presenter
    }

    private val fragment by lazy {
        // Assumes the view sits inside a BaseFragment; the cast fails otherwise.
        FragmentHelper.findFragment(this) as BaseFragment
    }
    private val srcAdapter by lazy {
        ArticleListAdapter(items, ArticleItemRouter(fragment))
    }
    private val adapter by lazy {
        // Built on first use, whether that is attach or an earlier show call, and it starts in the
        // loading state.
        LoadMoreWrapperAdapter(srcAdapter).apply {
            controller.status = LoadMoreDisplay.Status2.LOADING
            controller.display.update(LoadMoreDisplay.Status2.LOADING, null)
            setOnRetryListener(ArticleListRetryListener(this@ArticleListComponent))
            setOnLoadMoreListener(ArticleListReloadListener(this@ArticleListComponent))
        }
    }

    private val items = mutableListOf<ArticleListItem>()

    override fun onParentAttached(component: IntentProvider, parent: IntentProvider?) {
        super.onParentAttached(component, parent)
        val logAction = LogDebugAction("tag", "on Attached:$this")
        // Debug output is skipped in the PRO build
        if ("PRO" != "PRO") {
            logAction.invoke()
        }
        val rv_list: RecyclerView = findViewById(R.id.rv_list)
        rv_list.layoutManager = LinearLayoutManager(context)
        rv_list.addItemDecoration(
            DividerDecoration(DividerDecoration.Builder(context).apply {
                // Dividers are 1 dp thick, converted to pixels for this context.
                size(Utils.dpToPx(context,1f))
                color(ContextCompat.getColor(context,com.hangseng.gbawellness.R.color.gray_bg))
            })
        )
        rv_list.adapter = adapter
    }

    override fun showArticles(items: List<ArticleListItem>?) {
        // A null list is passed on as an empty list.
        this.srcAdapter.updateItems(items.orEmpty())
    }

    override fun appendArticles(list: List<ArticleListItem>) {
        // Items are added to the adapter's own list and the whole list is redrawn.
        this.srcAdapter.items.addAll(list)
        srcAdapter.notifyDataSetChanged()
    }

    override fun hideLoadMore() {
        adapter.hideLoadMore()
    }

    override fun showLoadMore() {
        adapter.showLoadMore()
    }

    override fun showErrorTips(e: ApiException) {
        // Error code 999990 is shown as the end of the list with no toast; any other error shows a
        // toast with its message and the error footer.
        if (isErrorCode(999990, e)) {
            adapter.showEnd(null)
        } else {
            Toaster.makeToast(context, getApiErrorMessage(context, e), 1, Toaster.bottomToastStyle).show()
            adapter.showError()
        }
    }

    override fun showLoading() {
        // Resets the footer to loading, the same state the adapter starts in.
        adapter.controller.status = LoadMoreDisplay.Status2.LOADING
        adapter.controller.display.update(LoadMoreDisplay.Status2.LOADING, null)
    }
}
