/*
 * Adds a load-more footer as the last row of a MultiTypeAdapter list and connects it to a
 * LoadMoreController. The footer LoadMoreItem is appended in init and again by updateItems, and a
 * delegate draws it through the shared display. When the adapter is attached to a RecyclerView,
 * the controller starts watching scrolls, and grid layouts give the last row the full width.
 */
package app.loadmore

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapter.MultiTypeAdapter

/**
 * 加载更多适配器
 */
 class LoadMoreAdapter(val display: LoadMoreDisplay = DefaultLoadMoreDisplay()) :
    MultiTypeAdapter() {

    /**
     * Lazy, but first read in init, so it is built during construction. Its callbacks read this
     * adapter's onLoadMore and onRetry when they fire, so listeners set later are still used.
     */
    val controller: LoadMoreController by lazy {
        LoadMoreController(display).apply {
            this.onLoadMore = { this@LoadMoreAdapter.onLoadMore?.invoke(this@LoadMoreAdapter) }
            this.onRetry = { this@LoadMoreAdapter.onRetry?.invoke(this@LoadMoreAdapter) }
        }
    }

    /**自动加载的Item*/
    val footer by lazy { LoadMoreItem(LoadMoreDisplay.Status2.LOADING) }

    var onLoadMore: ((LoadMoreAdapter) -> Unit)? = null
    var onRetry: ((LoadMoreAdapter) -> Unit)? = null

    init {
        items.add(footer)
        /**添加列表项代理*/
        addDelegate(LoadMoreItemDelegate(controller.display) {
            if (controller.canLoadMore()) {
                controller.startLoading(null)
                controller.onRetry?.invoke()
            }
        })
    }

    override fun onAttachedToRecyclerView(view: RecyclerView) {
        /**注册滑动监听*/
        controller.attachTo(view)
        /**当网格布局时，设置占用比数*/
        val d = view.layoutManager
        if (d != null && d is GridLayoutManager) {
            val e = d.spanSizeLookup
            d.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(i: Int): Int {
                    val count = itemCount
                    // The last position is the footer and spans the whole row. Other rows use the
                    // previous lookup, or 1 if there was none. For example, with 3 spans and 9
                    // rows, position 8 gets 3.
                    return if (i == count - 1) d.spanCount else e?.getSpanSize(i) ?: 1
                }
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Staggered grids have no span lookup, so the footer's own layout params are marked full
        // span instead.
        if (holder.layoutPosition == itemCount - 1) {
            /**把加载更多布局设置为单行单列*/
            val lp = holder.itemView.layoutParams
            if (lp is StaggeredGridLayoutManager.LayoutParams) {
                lp.isFullSpan = true
            }
        }
    }

    override fun updateItems(newList: List<Any>) {
        items.clear()
        items.addAll(newList)
        /**数据被重置后 该控件会被清空*/
        items.add(footer)
        /**通知数据集已更改*/
        notifyDataSetChanged()
    }
}
