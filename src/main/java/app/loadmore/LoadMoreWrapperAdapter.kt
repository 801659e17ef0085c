/*
 * Wraps any RecyclerView adapter and adds one load-more footer row after its items. Positions
 * below the delegate's count go to the delegate. The position equal to that count uses view type
 * 9999 and the shared display. A WrapperDataObserver copies the delegate's change notifications
 * onto this adapter. The controller requests pages through onLoadMore, and the owner reports
 * results with the show and hide methods, which set the controller status and the display
 * together.
 */
package app.loadmore

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import click.ViewClickBinder
import app.eshop.click.ViewClickHandler
import app.loadmore.LoadMoreDisplay.Status2

/**
 * 加载更多适配器
 */
class LoadMoreWrapperAdapter<Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>>(
    val delegate: Adapter,
    val display: LoadMoreDisplay = DefaultLoadMoreDisplay()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onLoadMore: ((LoadMoreWrapperAdapter<Adapter>) -> Unit)? = null
    var onRetry: ((LoadMoreWrapperAdapter<Adapter>) -> Unit)? = null

    /**
     * Its callbacks read this adapter's listeners when they fire, so listeners set after
     * attachment are still used.
     */
    val controller: LoadMoreController by lazy {
        LoadMoreController(display).apply {
            this.onLoadMore = { this@LoadMoreWrapperAdapter.onLoadMore?.invoke(this@LoadMoreWrapperAdapter) }
            this.onRetry = { this@LoadMoreWrapperAdapter.onRetry?.invoke(this@LoadMoreWrapperAdapter) }
        }
    }

    init {
        // Registered at construction, so changes the delegate reports from then on reach this
        // adapter's observers.
        val m_ = WrapperDataObserver(this)
        delegate.registerAdapterDataObserver(m_)
    }

    /**
     * GONE hides the footer and lets scrolling start loading again, for example after a page has
     * arrived.
     */
    fun loadMoreGone(l: ((TextView) -> Unit)? = null) {
        controller.status = Status2.GONE
        controller.display.setStatus(controller.status, l)
    }

    /**
     * END shows the end text and blocks scroll loading, because canLoadMore accepts only GONE and
     * ERROR.
     */
    fun loadMoreEnd(l: ((TextView) -> Unit)? = null) {
        controller.status = Status2.END
        controller.display.setStatus(controller.status, l)
    }

    /**
     * ERROR shows the error text and lets the next scroll start loading again.
     */
    fun loadMoreError(l: ((TextView) -> Unit)? = null) {
        controller.status = Status2.ERROR
        controller.display.setStatus(controller.status, l)
    }

    // The names the list components call.
    fun showLoadMore(l: ((TextView) -> Unit)? = null) = loadMoreGone(l)

    fun showEnd(l: ((TextView) -> Unit)? = null) = loadMoreEnd(l)

    fun showError(l: ((TextView) -> Unit)? = null) = loadMoreError(l)

    /**
     * No more pages: loading stays blocked as at END, and the footer is hidden.
     */
    fun hideLoadMore(l: ((TextView) -> Unit)? = null) {
        controller.status = Status2.END
        controller.display.setStatus(Status2.GONE, l)
    }

    fun setOnLoadMoreListener(l: (LoadMoreWrapperAdapter<Adapter>) -> Unit) {
        onLoadMore = l
    }

    fun setOnRetryListener(l: (LoadMoreWrapperAdapter<Adapter>) -> Unit) {
        onRetry = l
    }

    fun setLoadMoreListener(l: (LoadMoreWrapperAdapter<Adapter>) -> Unit) = setOnLoadMoreListener(l)

    fun setRetryListener(l: (LoadMoreWrapperAdapter<Adapter>) -> Unit) = setOnRetryListener(l)

    /**
     * The footer row is always counted: with 0 wrapped items, it sits at position 0.
     */
    override fun getItemCount(): Int {
        return delegate.itemCount + 1
    }

    /**
     * The delegate must not use 9999 as a view type, or its rows would be created as footers.
     */
    override fun getItemViewType(position: Int): Int {
        /**末尾的加载更多视图类型为9999*/
        return if (position == delegate.itemCount) 9999 else delegate.getItemViewType(position)
    }

    override fun onAttachedToRecyclerView(view: RecyclerView) {
        /**注册滑动监听*/
        controller.attachTo(view)
        /**当网格布局时，设置占用比数*/
        val d = view.layoutManager
        // The previous lookup is kept for all other rows. With 10 wrapped items, position 10 is
        // the footer and gets d.spanCount.
        if (d != null && d is GridLayoutManager) {
            val e = d.spanSizeLookup
            d.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(i: Int): Int {
                    val count = delegate.itemCount
                    return if (i == count) d.spanCount else e?.getSpanSize(i) ?: 1
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // For the footer, only the display is refreshed; the holder itself is not bound.
        if (position == delegate.itemCount) {
            /**如果当前位置是末尾 则更新状态*/
            controller.display.refresh(null)
        }
        if (position < delegate.itemCount) {
            /**渲染原始的数据*/
            delegate.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 9999) {
            val view = controller.display.createView(parent)
            ViewClickBinder.bind(view, ViewClickHandler(controller))
            LoadMoreViewHolder(view)
        } else delegate.onCreateViewHolder(parent, viewType)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Grids get the full-width footer from the span lookup; staggered grids need this flag on
        // the footer's layout params.
        if (getItemViewType(holder.layoutPosition) == 9999) {
            /**把加载更多布局设置为单行单列*/
            val lp = holder.itemView.layoutParams
            if (lp is StaggeredGridLayoutManager.LayoutParams) {
                lp.isFullSpan = true
            }
        }
    }




}
