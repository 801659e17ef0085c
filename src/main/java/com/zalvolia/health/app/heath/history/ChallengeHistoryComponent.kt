/*
 * Shows the challenge history screen: three summary figures, a paged list grouped under title
 * rows, and a header pinned at the top that follows scrolling. onParentAttached wires up the
 * RecyclerView, the load-more wrapper and the dividers, then starts the presenter, which calls
 * back through the ChallengeHistoryView methods here. showHistory appends each page to the shared
 * items list, which the adapter and the section filter both read. clearHistory empties that list.
 * The presenter reaches the network through ChallengeHistoryRemote.
 */
package com.zalvolia.health.app.heath.history

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import call.ApiCall
import app.challenge.history.ChallengeHistoryAdapter
import app.challenge.history.ChallengeHistoryApi
import app.challenge.history.ChallengeHistoryPresenter
import app.challenge.history.ChallengeHistoryView
import app.challenge.history.ChallengeTitle
import app.challenge.history.ChallengeHistoryListener
import com.zalvolia.health.R
import com.zalvolia.health.basic.component.BaseComponent
import com.zalvolia.health.basic.dialog.LoadingAnimationDialog
import com.zalvolia.health.tools.EventCenter
import com.zalvolia.retrofit_data.entity.request.ChallengeHistoryReq
import com.zalvolia.retrofit_data.entity.request.ChallengeMakeupReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.zalvolia.retrofit_data.entity.resposne.ChallengeHistoryData
import com.zalvolia.retrofit_data.entity.resposne.ChallengeHistoryResp
import com.hangseng.gbawellness.R as AppR
import app.common.api.getApiErrorMessage
import decoration.BaseItemDecoration
import decoration.StickyItemDecoration
import org.koin.java.KoinJavaComponent
import id.AppApiService
import app.common.intent.IntentProvider
import app.loadmore.LoadMoreWrapperAdapter
import app.mvp.MvpComponent
import app.network.ApiException
import app.bridge.Y
import app.reward.IntegralPopup
import apiclient.ApiClientFactory
import time.CalendarProvider
import app.ui.Toaster
import app.ui2.Utils

/**
 * Describe: 挑战历史记录主要代码
 */
class ChallengeHistoryComponent(
    context: Context,
    attrs: AttributeSet?,
) : BaseComponent(context, attrs), ChallengeHistoryView {
    private val eventCenter: EventCenter by KoinJavaComponent.inject(EventCenter::class.java)
    /**
     * onRefreshComplete posts an event built from this handle, with the value true, through
     * eventCenter.
     */
    private val eventHandle = EventCenter.SimpleEventHandle<Boolean>("IntegralEventHandleAction")
    private val repository = ChallengeHistoryRemote()
    /**
     * The presenter is built from this lazily, on the presenter.start() call in onParentAttached,
     * so lifecycleOwner has to be set before that call.
     */
    private val presenterOwner: MvpComponent<ChallengeHistoryView, ChallengeHistoryApi, Nothing?> by lazy {
        MvpComponent(this, repository)
    }
    private val layoutManager by lazy { LinearLayoutManager(context) }
    private val presenter: ChallengeHistoryListener by lazy { ChallengeHistoryPresenter(presenterOwner, lifecycleOwner) }
    private val adapter by lazy {
        LoadMoreWrapperAdapter(ChallengeHistoryAdapter(items) {
            // createTime is in seconds, so it is multiplied by 1000 before it is compared with the
            // millisecond clock. A record from today is received, a record from the day 24 hours
            // back is made up, and any older record is ignored.
            if (Utils.isSameDay(it.createTime * 1000, System.currentTimeMillis())) presenter.onReceive(it)
            else if (Utils.isSameDay(it.createTime * 1000, System.currentTimeMillis() - 24 * 60 * 60 * 1000)) {
                presenter.onMakeup(it)
            }
        })
    }
    /**
     * This is the one backing list for the adapter and the section filter. It holds ChallengeTitle
     * rows and other rows in display order.
     */
    private val items = mutableListOf<Any>()
    private val loadingDialog by lazy { LoadingAnimationDialog(context) }


    /**
     * month goes straight into Calendar.set, so it is zero-based and 0 is the first month. The day
     * is fixed at 1 before the year_month_formatter pattern is applied.
     */
    override fun formatMonth(year: Int, month: Int): String {
        val calendar = CalendarProvider.getCalendar()
        calendar.set(year, month, 1)
        return Utils.formatTime(
            calendar.timeInMillis,
            context.getString(AppR.string.year_month_formatter)
        )
    }


    /**
     * Only 10, 50 and 100 points have a popup. Any other value creates the popup but shows
     * nothing.
     */
    override fun showMonth(rewardPoint: Int) {
        val popup = IntegralPopup(context)

        when (rewardPoint) {
            10 -> {
                popup.onTenPoints()
            }
            50 -> {
                popup.onFiftyPoints()
            }
            100 -> {
                popup.onHundredPoints()
            }
            else -> {}
        }
    }

    override fun hideLoading() {
        loadingDialog.hide()
    }

    /**
     * This only ends load-more when rows are already loaded. The empty placeholder is shown only
     * by showHistory.
     */
    override fun showEmpty() {
        if (!items.isEmpty()) {
            adapter.loadMoreEnd()
        }
    }

    override fun showErrorTips(e: ApiException) {
        Toaster.makeToast(context, getApiErrorMessage(context, e), 1).show()
    }

    override fun showLoading() {
        loadingDialog.show()
    }

    /**
     * Pages build up in items, which only clearHistory resets, so a reload that skips clearHistory
     * would append the same rows again.
     */
    override fun showHistory(data: ChallengeHistoryData) {
        findViewById<TextView>(R.id.tv_continuous_day).text = data.continuousComplianceDays
        findViewById<TextView>(R.id.tv_integral).text = data.totalIntegral
        findViewById<TextView>(R.id.tv_max_days).text = data.maxContinuousDays

        //列表数据
        if (data.showList.isEmpty()) {
            //加载完成
            adapter.loadMoreEnd(null)
            //先检测数据是否为空
            if (items.isEmpty()) {
                //展示占位页面
                findViewById<ImageView>(R.id.iv_empty).visibility = VISIBLE
                findViewById<TextView>(R.id.tv_empty).visibility = VISIBLE
                //隐藏标题部分
                findViewById<TextView>(R.id.tv_sticky).visibility = GONE
            }
        } else {
            //列表不为空
            if (items.isEmpty() && data.showList.isNotEmpty()) {
                // On the first non-empty page, the first element must be a ChallengeTitle or the
                // cast throws. Its date fills the header before any scroll happens.
                findViewById<TextView>(R.id.tv_sticky).text =
                    (data.showList[0] as ChallengeTitle).date
                findViewById<TextView>(R.id.tv_sticky).visibility = VISIBLE
            }
            items.addAll(data.showList)
            //展示列表
            findViewById<RecyclerView>(R.id.rv_list).visibility = VISIBLE
            // This adapter is the LoadMoreWrapperAdapter set in onParentAttached, so it is null
            // until then.
            findViewById<RecyclerView>(R.id.rv_list).adapter?.notifyDataSetChanged()
            findViewById<TextView>(R.id.tv_sticky).visibility = VISIBLE

            // A non-empty page hides the load-more footer. Only an empty page calls loadMoreEnd.
            adapter.loadMoreGone()
        }
    }

    /**
     * The adapter is not notified here, so the view only changes at showHistory's next
     * notifyDataSetChanged.
     */
    override fun clearHistory() {
        items.clear()
    }

    override fun onRefreshComplete() {
        //通知积分刷新
        eventCenter.notifyEvent(eventHandle.createEvent(true))
    }

    @SuppressLint("CutPasteId")
    override fun onParentAttached(component: IntentProvider, parentProvider: IntentProvider?) {
        findViewById<RecyclerView>(R.id.rv_list).layoutManager = layoutManager
        //监听滚动,更新标题
        findViewById<RecyclerView>(R.id.rv_list).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateStickyHeader()
            }
        })
        //加载更多
        findViewById<RecyclerView>(R.id.rv_list).apply {
            // This is the same lazy wrapper that showHistory and showEmpty call loadMoreEnd and
            // loadMoreGone on.
            adapter = this@ChallengeHistoryComponent.adapter.apply {
                setOnLoadMoreListener {
                    loadMore()
                }
                setOnRetryListener {
                    loadMore()
                }
            }
        }

        //普通分割线
        val decoration = StickyItemDecoration(StickyItemDecoration.Builder(context).apply {
            dividerHeight = Utils.dpToPx(context, 1f)
            dividerColor = ContextCompat.getColor(context, AppR.color.gray_bg)
            sectionFilter = object : BaseItemDecoration.SectionFilter {
                // A row gets a full divider when it is first, last, a title, or just before a
                // title. For [Title, A, B, Title, C], positions 0, 2, 3 and 4 count as sections
                // and 1 does not. Because the check short-circuits, items[position + 1] is never
                // read at lastIndex.
                override fun isSection(position: Int, view: RecyclerView): Boolean = (position == 0 || position ==
                        items.lastIndex || items[position] is ChallengeTitle || items[position + 1] is ChallengeTitle)
            }
        })
        findViewById<RecyclerView>(R.id.rv_list).addItemDecoration(decoration)
        presenter.start()
    }

    /**
     * The header is hidden when no item is visible. Otherwise it takes its text from the tag of
     * the row 5px below the list top, at the header's horizontal centre. When the row just under
     * the header is a tv_title row with top > 0, the header shifts by that top minus its own
     * height. For example, with a 40px header and a title at top 25, translationY is -15, so the
     * incoming title pushes the old header up. Any other case resets the shift to 0.
     */
    private fun updateStickyHeader() {
        if (layoutManager.findFirstVisibleItemPosition() < 0) {
            findViewById<TextView>(R.id.tv_sticky).visibility = GONE
        } else {
            findViewById<TextView>(R.id.tv_sticky).visibility = VISIBLE
            val stickyView =
                findViewById<RecyclerView>(R.id.rv_list).findChildViewUnder(findViewById<TextView>(R.id.tv_sticky).measuredWidth / 2f,
                    5f)
            //当前顶部显示的View的Tag中存放了当前项的标题
            if (stickyView != null && stickyView.tag is String) findViewById<TextView>(R.id.tv_sticky).text =
                stickyView.tag as String
            //获取header下第一个View
            val firstView = findViewById<RecyclerView>(R.id.rv_list).findChildViewUnder(
                findViewById<TextView>(R.id.tv_sticky).measuredWidth / 2f,
                findViewById<TextView>(R.id.tv_sticky).measuredHeight + 1f
            )
            //header下方的View是分类标题时
            if (firstView != null && firstView.id == AppR.id.tv_title && firstView.top > 0) {
                //根据代表第一个View的位置与Header高度计算偏移量
                val offset =
                    firstView.top - findViewById<TextView>(R.id.tv_sticky).measuredHeight
                //对Header进行偏移设置
                findViewById<TextView>(R.id.tv_sticky).translationY = offset.toFloat()
            } else {
                //没有分类条目的时候不偏移
                findViewById<TextView>(R.id.tv_sticky).translationY = 0f
            }
        }
    }

    /**
     * 加载更多
     */
    private fun loadMore() {
        // Both the load-more and retry listeners land here, so both make the same
        // presenter.onRefresh() call.
        presenter.onRefresh()
    }

    /**
     * Each method forwards to AppApiService and retypes the call to the declared response type
     * with an identity map. The service is created lazily, so no client exists until the first
     * request.
     */
    class ChallengeHistoryRemote : ChallengeHistoryApi {
        // 按名称获取接口服务
        private val api: AppApiService by app.bridge.Y.a(4650).let { name ->
            ApiClientFactory.lazyService(name, "name", name, AppApiService::class.java, null, 4)
        }

        override fun requestStatus(): ApiCall<BaseResp> {
            return api.receiveTodayIntegral().map<BaseResp> { it }
        }

        override fun fetchHistory(body: ChallengeHistoryReq): ApiCall<ChallengeHistoryResp> {
            return api.getChallengeHistory(body).map<ChallengeHistoryResp> { it }
        }

        override fun makeupChallenge(body: ChallengeMakeupReq): ApiCall<BaseResp> {
            return api.makeupChallenge(body).map<BaseResp> { it }
        }

    }

}
