/*
 * Draws LoadMoreItem rows for a MultiTypeAdapter through a shared LoadMoreDisplay. The view comes
 * from display.createView, with click handling bound to this delegate. Binding does not read the
 * item's own status; it only asks the display to refresh with the status it already holds.
 */
package app.loadmore

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import click.ViewClickBinder
import app.adapter.MultiTypeAdapter
import app.adapter.TypeDelegate
import app.eshop.click.ViewClickHandler

/**
 * 加载更多的列表项代理
 */
class LoadMoreItemDelegate(
    val display: LoadMoreDisplay,
    val onRetry: () -> Unit
) : TypeDelegate<LoadMoreItem, RecyclerView.ViewHolder>() {
    override fun isForViewType(item: Any, position: Int): Boolean {
        return item is LoadMoreItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = display.createView(parent)
        ViewClickBinder.bind(view, ViewClickHandler(this))
        return LoadMoreItemViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: LoadMoreItem,
        position: Int,
        adapter: MultiTypeAdapter,
        payloads: List<Any>
    ) {
        // Passing null lets a callback that was held from before the view existed run now.
        display.refresh(null)
    }

    /**列表项的ViewHolder*/
    class LoadMoreItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
