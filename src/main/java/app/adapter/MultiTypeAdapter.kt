/*
 * RecyclerView adapter that supports several item layouts by handing each one to a TypeDelegate
 * stored in a DelegateManager. Each delegate registered with addDelegate gets its own integer view
 * type. getItemViewType asks the delegates which one claims an item, and holder creation and
 * binding then go to that delegate. The list is updated in place through updateItems.
 */
package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

open class MultiTypeAdapter(items: MutableList<Any> = mutableListOf()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 采用组合的方式实现多类型
     */
    protected val delegateManager by lazy { DelegateManager() }

    /**
     * 数据源
     */
    var items: MutableList<Any>

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        var viewType = 0
        val items = items[position]
        val delegates = delegateManager.getDelegates()

        val count = delegates.size()
        // SparseArray keeps its keys sorted, so delegates are tried in ascending view-type order
        // and the first match wins. If no delegate matches, 0 is returned, and getDelegate rejects
        // that unless a delegate is registered under 0.
        for (index in 0 until count) {
            val keyAt = delegates.keyAt(index)
            if ((delegates.valueAt(index) as TypeDelegate<*, *>).isForViewType(items, position)) {
                viewType = keyAt
                break
            }
        }
        return viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): RecyclerView.ViewHolder {
        return delegateManager.getDelegate(viewType).onCreateViewHolder(parent)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        delegateManager.getDelegate(holder.getItemViewType())
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        delegateManager.getDelegate(holder.getItemViewType())
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        delegateManager.getDelegate(holder.getItemViewType())
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        delegateManager.getDelegate(holder.getItemViewType())
        return false
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This bind passes an empty payload list, so delegates treat it as a full bind.
        delegateManager.render(holder, position, items[position], this, mutableListOf())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        delegateManager.render(holder, position, items[position], this, payloads)
    }

    /**
     * 添加ViewType, 不指定类型
     */
    @SuppressWarnings("unused")
    fun addDelegate(delegate: TypeDelegate<*, out RecyclerView.ViewHolder>) {
        val delegates = delegateManager.getDelegates()
        // Probing starts at the current delegate count and moves up to the first free key. For
        // example, with keys 0 and 2 registered, the size is 2 and key 2 is taken, so the new
        // delegate gets 3.
        var viewType = delegates.size()
        while (delegates[viewType] != null) {
            viewType++
            if (viewType == Int.MAX_VALUE - 1) {
                throw IllegalArgumentException("太多类型了, 请调用addDelegate(viewType: Int, delegate: TypeDelegate<Any>)方法自己配置viewType")
            }
        }
        delegates.put(viewType, delegate)
    }

    /**
     * 数据务必通过此方法进行更新
     */
    @Suppress("unused")
    open fun updateItems(newList: List<Any>) {
        // The list is changed in place rather than replaced, and notifyDataSetChanged rebinds
        // every visible row.
        items.clear()
        items.addAll(newList)
        notifyDataSetChanged()
    }

    init {
        this.items = items
    }
}
