/*
 * Base list delegate that draws a DynamicDetailButton as a full-width TextView showing its action
 * title and binds a click handler to it. Subclasses pick the button style they claim through
 * buttonStyle and build the TextView in createView. onCreateViewHolder wraps that view in a
 * ButtonViewHolder, and each onBindViewHolder call fills in the text and the click binding.
 */
package dynamic.detail.list

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseTypeDelegate
import app.adapter.MultiTypeAdapter
import app.article.list.ClickDispatcher
import click.ViewClickBinder
import com.zalvolia.retrofit_data.entity.resposne.DynamicDetailButton

abstract class ButtonDelegate(onClick: (DynamicDetailButton) -> Unit) :
    BaseTypeDelegate<Any>() {

    val onClick: (DynamicDetailButton) -> Unit = onClick

    /**
     * Only a button whose style equals this delegate's buttonStyle matches, so several subclasses
     * can share one adapter with each handling its own style.
     */
    override fun isForViewType(item: Any, position: Int): Boolean =
        item is DynamicDetailButton && item.style == buttonStyle

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: Any,
        position: Int,
        adapter: MultiTypeAdapter,
        payloads: List<Any>,
    ) {
        val button = item as DynamicDetailButton
        // Safe cast: if the item view is not a TextView, the bind does nothing.
        val view = holder.itemView as? TextView
        view?.let {
            it.text = button.actionTitle
            ViewClickBinder.bindClick(
                it,
                ClickDispatcher(this, button)
            )
        }
    }

    abstract val buttonStyle: Int

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = createView(parent)
        // MATCH_PARENT width stretches the button across the list, and WRAP_CONTENT height follows
        // its text.
        view.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT,
        )
        return ButtonViewHolder(view)
    }

    abstract fun createView(parent: ViewGroup): TextView

    class ButtonViewHolder(view: TextView) : RecyclerView.ViewHolder(view)
}
