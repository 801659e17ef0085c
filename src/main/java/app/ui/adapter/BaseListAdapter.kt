/*
 * Base RecyclerView adapter that keeps its own list of items and leaves creating and binding item
 * views to subclasses through createItemView and bindItem. The Context comes from the first parent
 * seen in onCreateViewHolder. None of the item mutators notify the RecyclerView, so callers must
 * call notify methods themselves.
 */
package app.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<T>(list: List<T>? = null): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Copies the given list into a new ArrayList, so later changes to the caller's list do not
     * reach the adapter.
     */
    private val itemsLazy = lazy { ArrayList(list?: emptyList()) }
    /**
     * Reading the context before any view holder is created throws, because parentView is still
     * null.
     */
    private val contextLazy = lazy { parentView!!.context }
    private var parentView: ViewGroup? = null

    fun getItems(): ArrayList<T> = itemsLazy.value

    fun getContext(): Context = contextLazy.value

    var items: MutableList<T>
        @JvmName("items") get() = itemsLazy.value
        @JvmName("items") set(value) { setItems(value) }

    val context: Context @JvmName("context") get() = contextLazy.value

    fun setItems(list: List<T>) {
        getItems().clear()
        getItems().addAll(list)
    }

    /**
     * Removes every element equal to one in list, then appends list, so matches move to the end:
     * [a, b, c] with [b] becomes [a, c, b].
     */
    fun replaceItems(list: List<T>) {
        getItems().removeAll(list)
        getItems().addAll(list)
    }

    fun addItems(list: List<T>) {
        getItems().addAll(list)
    }

    fun clearItems() {
        getItems().clear()
    }

    fun getItem(position: Int): T {
        return getItems()[position]
    }

    override fun getItemCount(): Int {
        return getItems().size
    }

    /**
     * Subclasses bind through the item view and position only; the holder itself is not passed on.
     */
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView
        bindItem(itemView, position)
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (parentView == null) parentView = parent
        val itemView = createItemView(parent, viewType)
        return ItemViewHolder(itemView)
    }

    abstract fun bindItem(view: View, position: Int)

    abstract fun createItemView(parent: ViewGroup, viewType: Int): View

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
