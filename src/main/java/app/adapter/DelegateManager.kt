/*
 * Keeps a registry from integer view types to TypeDelegate instances and sends each bind to the
 * delegate registered under the holder's view type. MultiTypeAdapter fills the registry through
 * getDelegates() and looks delegates up here both to create holders and to bind them.
 */
package app.adapter

import android.util.SparseArray
import androidx.recyclerview.widget.RecyclerView
import app.bridge.Y
import java.util.Objects

class DelegateManager {

    private val delegateArray by lazy { SparseArray<TypeDelegate<*, *>>() }

    fun getDelegates() = delegateArray

    /**
     * 利用[position]位置的[item]绑定到[holder]上
     */
    fun render(holder: RecyclerView.ViewHolder,
               position: Int,
               item: Any,
               adapter: MultiTypeAdapter,
               payloads: List<Any>) {
        val delegate = getDelegate(holder.itemViewType)
        // The cast to Any removes type checking, so an item whose type does not match the
        // delegate's item type fails only at runtime.
        @Suppress("UNCHECKED_CAST")
        (delegate as TypeDelegate<Any, RecyclerView.ViewHolder>).onBindViewHolder(holder, item, position, adapter, payloads)
    }

    /**
     * 获取绑定[viewType]的[TypeDelegate]实例
     */
    fun getDelegate(viewType: Int): TypeDelegate<*, out RecyclerView.ViewHolder> {
        val temp = getDelegates()[viewType]
        // If no delegate is registered under viewType, requireNonNull throws a
        // NullPointerException rather than returning null.
        return Objects.requireNonNull(temp, Y.a(2830)) as TypeDelegate<*, out RecyclerView.ViewHolder>
    }
}
