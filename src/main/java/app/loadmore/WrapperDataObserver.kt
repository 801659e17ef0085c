package app.loadmore

import androidx.recyclerview.widget.RecyclerView

/**数据观察者*/
class WrapperDataObserver<Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>>(private val wrapper: LoadMoreWrapperAdapter<Adapter>) :
    RecyclerView.AdapterDataObserver() {
    /**
     * The footer always sits after the last wrapped item, so wrapped positions map one to one onto
     * this adapter.
     */
    override fun a() {
        wrapper.notifyDataSetChanged()
    }

    override fun b(positionStart: Int, itemCount: Int) {
        wrapper.a_5.d(positionStart, itemCount,null)
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        b(positionStart, itemCount)
        wrapper.a_5.d(positionStart, itemCount,payload)
    }

    override fun d(positionStart: Int, itemCount: Int) {
        wrapper.a_5.e(positionStart, itemCount)
    }

    /**
     * A move is handled as a change of the whole data set.
     */
    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
       wrapper.a_5.b()
    }
}
