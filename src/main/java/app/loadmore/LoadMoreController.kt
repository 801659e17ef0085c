/*
 * Decides from scroll events when the next page should be requested, and holds the status it
 * shares with a LoadMoreDisplay. attachTo registers the scroll listener and passes a
 * LinearLayoutManager's orientation to the display. After a real scroll, the listener checks
 * whether the list has reached its end, then calls startLoading and onLoadMore. Loading starts
 * only from GONE or ERROR and moves to LOADING, so later scroll events request nothing more until
 * the owner sets the status again.
 */
package app.loadmore

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 加载更多控制器
 */
class LoadMoreController(
    val display: LoadMoreDisplay
) {
    /**需要加载下一页的回调*/
    var onLoadMore: (() -> Unit)? = null

    /**加载失败重试的回调*/
    var onRetry: (() -> Unit)? = null

    /**
     * Assigning this directly does not update the display; startLoading and the wrapper's show
     * methods also call setStatus.
     */
    var status: LoadMoreDisplay.Status2 = LoadMoreDisplay.Status2.GONE

    fun attachTo(view: RecyclerView) {
        view.addOnScrollListener(scrollListener)
        val lm = view.layoutManager
        if (lm is LinearLayoutManager) {
            // GridLayoutManager extends LinearLayoutManager, so grids pass their orientation too;
            // other managers leave the display's style unchanged.
            display.setStyle(lm.orientation)
        }
    }

    fun canLoadMore():Boolean {
        return status == LoadMoreDisplay.Status2.GONE || status == LoadMoreDisplay.Status2.ERROR
    }

    fun startLoading(l: ((TextView) -> Unit)?) {
        status = LoadMoreDisplay.Status2.LOADING
        display.setStatus(status, l)
    }

    /**滑动监听*/
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        /**是否滚动过*/
        var scrolled = false
        override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
            checkLoadMore(view)
        }

        override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
            // A callback with zero distance clears the flag, so a layout pass alone never leads to
            // loading.
            scrolled = dx != 0 || dy != 0
            checkLoadMore(view)
        }

        fun checkLoadMore(view: RecyclerView) {
            val lm = view.layoutManager ?: return
            if (scrolled && view.childCount > 0 && canLoadMore()) {
                // Cleared before the checks, so one scroll leads to at most one pass through them.
                scrolled = false
                val isVertical = lm.canScrollVertically()
                val isHorizontal = lm.canScrollHorizontally()
                if (lm is LinearLayoutManager) {
                    val lastPosition = lm.findLastVisibleItemPosition()
                    // With reverseLayout the end of the data is drawn at the start, so being
                    // unable to scroll back counts as the end.
                    val arrivedTop = isVertical && !view.canScrollVertically(-1)
                        || isHorizontal && !view.canScrollHorizontally(-1)
                    // With 20 adapter items, a last visible position of 19 gives 20 == 19 + 1, so
                    // the last row is on screen.
                    val arrivedLast = view.adapter?.itemCount == lastPosition + 1
                    if (lm.reverseLayout && arrivedTop || arrivedLast) {
                        if (canLoadMore()) {
                            startLoading(null)
                            onLoadMore?.invoke()
                        }
                    }
                }
                // Runs for every layout manager, staggered grids included. If the linear check
                // above already started loading, canLoadMore is false here and nothing runs twice.
                if (isHorizontal && !view.canScrollHorizontally(1)
                    || isVertical && !view.canScrollVertically(1)) {
                    if (canLoadMore()) {
                        startLoading(null)
                        onLoadMore?.invoke()
                    }
                }
            }
        }
    }
}
