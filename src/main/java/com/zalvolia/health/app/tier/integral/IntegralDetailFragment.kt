/*
 * Shows an integral header above a paged list of detail items in a RecyclerView that a load-more
 * adapter wraps. The presenter is built from this view and IntegralDetailDataSource and starts
 * once the layout is set up. It then calls back showHeader, showList and the load-state methods.
 * Each page is appended to one shared list that the inner adapter reads.
 */
package com.zalvolia.health.app.tier.integral

import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.api.IntentProxyFactory
import app.eshop.click.ViewClickHandler
import app.loadmore.LoadMoreWrapperAdapter
import app.ui2.Utils
import click.ViewClickBinder
import com.zalvolia.health.R
import com.zalvolia.health.basic.BaseFragment
import com.zalvolia.retrofit_data.entity.resposne.IntegralDetailData
import com.zalvolia.retrofit_data.entity.resposne.IntegralDetailItem
import decoration.DividerDecoration
import decoration.SpacingProvider
import integral.detail.IntegralDetailAdapter
import integral.detail.IntegralDetailPresenter
import integral.detail.IntegralDetailPresenterContract
import integral.detail.IntegralDetailView
import integral.detail.IntegralRouter

class IntegralDetailFragment : BaseFragment(), IntegralDetailView {
    /**
     * ShowListFactory creates this list once. The same instance is given to IntegralDetailAdapter,
     * so adding to it is how new rows reach the screen.
     */
    internal val showList by lazy(ShowListFactory)

    private val loadMoreAdapter by lazy {
        // The load-more listener is IntegralRetryAction and the retry listener is
        // IntegralRefreshAction, and each one holds this fragment.
        LoadMoreWrapperAdapter(IntegralDetailAdapter(showList)).apply {
            setOnLoadMoreListener(IntegralRetryAction(this@IntegralDetailFragment))
            setOnRetryListener(IntegralRefreshAction(this@IntegralDetailFragment))
        }
    }

    private val model by lazy {
        IntegralDetailDataSource(this)
    }

    val route by lazy {
        IntentProxyFactory.createForFragment(this, IntegralRouter::class.java)
    }

    /**
     * Lazy, so the presenter and its data source are first built when presenter.start() runs in
     * the layout callback.
     */
    internal val presenter: IntegralDetailPresenterContract by lazy {
        IntegralDetailPresenter(this, model)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_integral_detail) { _ ->
            requireView().findViewById<RecyclerView>(R.id.rv_list).apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = loadMoreAdapter
                addItemDecoration(
                    DividerDecoration.Builder(requireContext())
                        .setHeight(Utils.dpToPx(context, 1f))
                        .setSpacing(
                            SpacingProvider(
                                left = Utils.dpToPx(context, 15f),
                                right = Utils.dpToPx(context, 15f)
                            )
                        )
                        .setColor(ContextCompat.getColor(requireContext(), R.color.gray_bg))
                        .setLastItemChecker(LastItemChecker(this@IntegralDetailFragment))
                        .build()
                )
            }
            ViewClickBinder.bind(requireView().findViewById<TextView>(R.id.tv_rule), ViewClickHandler(this))

            // Started last, so the list, adapter and divider are wired before any data callback
            // arrives.
            presenter.start()
        }
    }

    override fun showHeader(info: IntegralDetailData) {
        // Skips the update when the fragment has no view, because requireView would throw there.
        if (this.view != null) {
            requireView().findViewById<TextView>(R.id.tv_integral).text = info.integral.toString()
            // expiryTime is multiplied by 1000 before formatting, so a value of 86400 reaches
            // formatTime as 86400000.
            requireView().findViewById<TextView>(R.id.tv_expiry).text = Utils.formatTime(
                info.expiryTime * 1000,
                getString(R.string.integral_expiry_time)
            )
        }
    }

    override fun showList(list: List<IntegralDetailItem>) {
        // Appends without clearing, so each page lands after the earlier ones, and the wrapper
        // then redraws the whole list.
        showList.addAll(list)
        loadMoreAdapter.notifyDataSetChanged()
    }

    override fun showLoadComplete() {
        loadMoreAdapter.loadMoreGone()
    }

    override fun showLoadEnd() {
        loadMoreAdapter.loadMoreEnd()
    }

    override fun showLoadError() {
        loadMoreAdapter.loadMoreError()
    }

    /**
     * Initializer for showList. It returns a new empty ArrayList and is called once by lazy.
     */
    private object ShowListFactory: () -> ArrayList<IntegralDetailItem> {
        override fun invoke(): ArrayList<IntegralDetailItem> {
            return ArrayList()
        }
    }
}
