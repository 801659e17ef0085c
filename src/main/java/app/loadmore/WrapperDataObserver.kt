/*
 * Forwards change notifications from the wrapped adapter to its LoadMoreWrapperAdapter at the same
 * positions. This works because the footer comes after all wrapped items, so every wrapped
 * position has the same number in both adapters. Moves are reported as a full data change instead
 * of a move.
 */
package app.loadmore

import androidx.recyclerview.widget.RecyclerView

/**数据观察者*/
class WrapperDataObserver<Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>>(private val wrapper: LoadMoreWrapperAdapter<Adapter>) :
    RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        wrapper.notifyDataSetChanged()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        // The event without a payload is passed on with a null payload.
        wrapper.notifyItemRangeChanged(positionStart, itemCount,null)
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        onItemRangeChanged(positionStart, itemCount)
        wrapper.notifyItemRangeChanged(positionStart, itemCount,payload)
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        wrapper.notifyItemRangeInserted(positionStart, itemCount)
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        wrapper.notifyItemRangeRemoved(positionStart, itemCount)
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
       // Any move, of any size, redraws the whole list, footer included.
       wrapper.notifyDataSetChanged()
    }
}
