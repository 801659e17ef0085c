/*
 * Lets the user drag topic tags to reorder them while the first item stays pinned. The shared list
 * that the adapter displays is mutated directly, one adjacent swap at a time, and the adapter is
 * then told the row moved. No swipe direction is enabled. A dragged row is dimmed while active and
 * restored on release, after which a ViewRunnable is posted to the RecyclerView.
 */
package app.handler

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.activity.ViewRunnable
import app.ui2.LogDebugAction
import com.zalvolia.retrofit_data.entity.resposne.ArticleAllTopicItem
import java.util.Collections

class TopicMoveCallback(context: Context?, val adapter: TopicAdapter, val list: MutableList<ArticleAllTopicItem>) :
        ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // The row at position 0 gets no drag flags, so it cannot be picked up.
        val dragFlags = if (viewHolder.adapterPosition == 0) {
            0
        } else {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        }
        // Swipe flags are 0, so no swipe gesture is enabled.
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        //不做处理
        val logAction = LogDebugAction("article", "onSwiped")
        // logging is skipped for "PRO"
        if ("PRO" != "PRO") {
            logAction.invoke()
        }
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition
        // Refusing any move onto position 0 keeps other rows from displacing the pinned first
        // item.
        if (fromPosition == 0 || toPosition == 0) {
            return false
        }
        // Adjacent swaps shift the rows in between by one. For example, moving 1 to 3 swaps (1,2)
        // and then (2,3), so the old item 1 ends at index 3 and the old items 2 and 3 end at 1 and
        // 2.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(list, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(list, i, i - 1)
            }
        }
        // The list is changed before this notification so the adapter binds rows in the new order.
        adapter.notifyItemMoved(fromPosition, toPosition)
        val logAction = LogDebugAction("article", "onMove")
        // logging is skipped for "PRO"
        if ("PRO" != "PRO") {
            logAction.invoke()
        }
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            viewHolder?.itemView?.alpha = 0.5f
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.alpha = 1.0f
        // Posting runs the ViewRunnable later, after clearView has returned.
        recyclerView.post(ViewRunnable(this))
    }
}
