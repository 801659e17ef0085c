/*
 * Spaces the rows of a RecyclerView of search results: every row except the first gets a top gap
 * of the activity's dpUnit, truncated to whole pixels.
 */
package app.friends.search

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalvolia.health.app.friends.search.SearchFriendActivity

class SearchItemDecoration(val activity: SearchFriendActivity): RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        layoutParams.viewLayoutPosition
        // RecyclerView reuses outRect for each row, so old offsets are cleared before the first
        // row is left at zero.
        outRect.set(0,0,0,0);
        if (parent.getChildAdapterPosition(view) != 0) { // 第一个项目上边距为0
            outRect.top = activity.dpUnit.toInt()
        }
    }
}
