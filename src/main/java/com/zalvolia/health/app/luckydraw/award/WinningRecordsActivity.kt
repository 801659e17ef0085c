/*
 * Shows winning records in a paged RecyclerView backed by a LoadMoreAdapter. WinningRecordsPager
 * is built from the intent's campaign id and record type, a repository and this activity as its
 * view. onCreate starts it with load(), and it reports back through the view callbacks. Each
 * callback changes the adapter's items or the RecyclerView's visibility, then writes the footer
 * status to both the controller and its display.
 */
package com.zalvolia.health.app.luckydraw.award

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.retrofit_data.entity.resposne.WinningRecordsItem
import com.hangseng.gbawellness.R
import app.common.api.IntentProxyFactory
import app.common.api.ToolbarHelper
import app.common.api.showErrorToast
import decoration.DividerDecoration
import decoration.DrawableDivider
import app.loadmore.LoadMoreAdapter
import app.loadmore.LoadMoreDisplay
import app.network.ApiException
import app.bridge.NativeUtils
import app.winning.CouponNavigator
import app.winning.WinningRecordsAdapter
import app.winning.WinningRecordsClickListener
import app.winning.WinningRecordsPager
import app.winning.WinningRecordsView

// WinningRecordsActivity: Show user's winning records.
class WinningRecordsActivity : BaseActivity(), WinningRecordsView {

    val viewModel by lazy {
        IntentProxyFactory.createForActivity(this, CouponNavigator::class.java)
    }

    /**
     * Both extras default to 0 when absent; a recordType of 1 picks the stamp card title and any
     * other value the lucky draw title.
     */
    val campaignId by lazy {
        this.intent.getIntExtra(NativeUtils.decode(0x387), 0)
    }

    private val recordType by lazy {
        this.intent.getIntExtra(NativeUtils.decode(0x3B4), 0)
    }

    /**
     * Starts in LOADING. Every status change writes the controller and its display separately, so
     * both writes must be kept together. The load-more and retry actions are separate classes that
     * receive this activity.
     */
    private val adapter by lazy {
        LoadMoreAdapter().apply {
            controller.status = LoadMoreDisplay.Status2.LOADING
            controller.display.setStatus(LoadMoreDisplay.Status2.LOADING, null)
            addDelegate(WinningRecordsAdapter())
            onLoadMore = WinningRecordsRefreshAction(this@WinningRecordsActivity)
            onRetry = WinningRecordsReloadAction(this@WinningRecordsActivity)
        }
    }

    private val repository by lazy {
        WinningRecordsRepository(this)
    }

    val presenter by lazy {
        WinningRecordsPager(
            campaignId, this, repository, recordType
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_winning_records)

        val toolbarHelper = ToolbarHelper(
            this, findViewById<View>(com.zalvolia.health.R.id.toolBar) as Toolbar
        )
        // Record type 1 shows the stamp card title
        if (recordType == 1)
            toolbarHelper.setTitleRes(R.string.stamp_card_record_title)
        else toolbarHelper.setTitleRes(R.string.lucky_draw_winning_record_title)

        toolbarHelper.addTextButton(
            getString(R.string.tier_my_coupon), WinningRecordsClickListener(this)
        ).setTextColor(getColor(R.color.text_color_3))

        findViewById<RecyclerView>(com.zalvolia.health.R.id.rv_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@WinningRecordsActivity.adapter

            // The divider drawable is loaded with the builder's own context before the decoration
            // is built from the builder.
            val builder = DividerDecoration.Builder(context)
            builder.divider = DrawableDivider(
                ContextCompat.getDrawable(
                    builder.context, R.drawable.divider_horizontal_margin_15
                )
            )
            addItemDecoration(DividerDecoration(builder))
        }

        // Loading starts only after the adapter and layout manager are attached, so the first
        // callback finds the list ready.
        presenter.load()
    }

    /**
     * New records are inserted before the last element, where the footer sits: [a, b, footer] plus
     * [c, d] becomes [a, b, c, d, footer].
     */
    override fun appendList(items: MutableList<WinningRecordsItem>) {
        adapter.items.apply {
            addAll(size - 1, items)
        }.apply {
            // The whole list is redrawn, then the footer status is set to GONE.
            adapter.notifyDataSetChanged()
            adapter.controller.status = LoadMoreDisplay.Status2.GONE
            adapter.controller.display.setStatus(LoadMoreDisplay.Status2.GONE, null)
        }
    }

    override fun showList(items: MutableList<WinningRecordsItem>) {

        findViewById<RecyclerView>(com.zalvolia.health.R.id.rv_list).apply {
            visibility = View.VISIBLE
        }

        // The list contents are replaced through updateItems, after the RecyclerView is made
        // visible again in case showEmpty hid it.
        adapter.updateItems(items)

        adapter.controller.status = LoadMoreDisplay.Status2.GONE
        adapter.controller.display.setStatus(LoadMoreDisplay.Status2.GONE, null)
    }

    override fun showEmpty() {

        findViewById<RecyclerView>(com.zalvolia.health.R.id.rv_list).apply {
            visibility = View.GONE
        }

        findViewById<ImageView>(com.zalvolia.health.R.id.iv_empty).apply {
            visibility = View.VISIBLE
        }

        findViewById<TextView>(com.zalvolia.health.R.id.tv_empty).apply {
            visibility = View.VISIBLE
        }
    }

    override fun showNoMore() {

        // The footer object is dropped from the items and the status moves to END.
        adapter.items.remove(adapter.footer)
        adapter.notifyDataSetChanged()

        adapter.controller.status = LoadMoreDisplay.Status2.END
        adapter.controller.display.setStatus(LoadMoreDisplay.Status2.END, null)
    }

    override fun showError(error: ApiException) {

        // The items are left as they are; only the status changes to ERROR and the API error is
        // shown as a toast.
        adapter.controller.status = LoadMoreDisplay.Status2.ERROR
        adapter.controller.display.setStatus(LoadMoreDisplay.Status2.ERROR, null)

        showErrorToast(this, error)
    }
}
