package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * ViewType 委托者, 负责创建[RecyclerView.ViewHolder], 绑定view等操作
 */
abstract class TypeDelegate<T, R : RecyclerView.ViewHolder> {

    /**
     * 创建ViewHolder
     */
    abstract fun onCreateViewHolder(parent: ViewGroup): R

    /**
     * 利用[position]位置的[item]绑定到[holder]上
     */
    abstract fun onBindViewHolder(holder: R,
        item: T,
        position: Int,
        adapter: MultiTypeAdapter, payloads: List<Any>)

    /**
     * [item]是否为当前ViewType
     */
    abstract fun isForViewType(item: Any, position: Int): Boolean
}
