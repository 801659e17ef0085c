/*
 * Routes LuckyTaskAdapter's bindEmpty hook to a subclass's bindItemView, passing the item's type
 * alongside it.
 */
package app.items

import android.content.Intent
import android.view.View
import luckydraw.LuckyDrawState

/**
 * 列表适配器：仅当 item 的类型通过 isOverLimit 检查时，才交给子类的 bindItemView 绑定视图
 */
abstract class BindableItemAdapter(callback: (Int, Intent?) -> Unit) : LuckyTaskAdapter(callback) {

    override fun bindEmpty(view: View, position: Int) {
        // Precondition: items[position] must be a LuckyDrawState, or this cast throws
        // ClassCastException.
        val type = (items[position] as LuckyDrawState).type
        // When isOverLimit returns false, nothing is bound and this method leaves the view
        // unchanged.
        if (isOverLimit(type)) {
            bindItemView(view, type, items[position] as LuckyDrawState)
        }
    }

    abstract fun bindItemView(view: View, type: Int, item: LuckyDrawState)
}
