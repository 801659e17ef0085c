/*
 * Renders one discount info entry of a multi-type RecyclerView list as its description text
 * followed by a variable number of action buttons built in code. onCreateViewHolder inflates the
 * content layout. onBindViewHolder fills the text and matches the holder's pool of button
 * TextViews to the entry's button list, growing the pool when it is too small and hiding spare
 * views otherwise. ButtonsViewHolder.bindButton styles each button and attaches its click
 * listener.
 */
package app.alvano

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MultiTypeAdapter
import app.adapter.TypeDelegate
import app.datasource.MultiClickListener
import app.ui2.TextViewBinder
import app.ui2.Utils
import click.ViewClickBinder
import com.zalvolia.health.R
import com.zalvolia.retrofit_data.entity.resposne.AlvaNoBtnItem
import com.zalvolia.retrofit_data.entity.resposne.AlvaNoDiscountInfo

class DiscountInfoDelegate(val buttonTapHandler: (AlvaNoBtnItem, Int) -> Unit) :
    TypeDelegate<Any, RecyclerView.ViewHolder>() {

    /**
     * Keeps the button views added to one row so later binds reuse them instead of creating new
     * ones.
     */
    inner class ButtonsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Only ever grows: views appended here stay in the item layout and are hidden, never
         * removed, when a later entry has fewer buttons.
         */
        val buttonViews: MutableList<TextView>
            by lazy { mutableListOf<TextView>() }

        /**
         * Sets VISIBLE first because a reused view may have been hidden by an earlier bind. Style
         * 1 gives a gray outline and style 2 a green fill; any other style leaves whatever
         * background and text color the view already had.
         */
        fun bindButton(view: TextView, item: AlvaNoBtnItem) = with(view) {
            visibility = View.VISIBLE
            text = item.actionTitle

            when (item.style) {
                1 -> {
                    setBackgroundResource(com.hangseng.gbawellness.R.drawable.bg_stroke_gray)
                    setTextColor(ContextCompat.getColor(context, com.hangseng.gbawellness.R.color.text_color_2))
                }

                2 -> {
                    setBackgroundResource(com.hangseng.gbawellness.R.drawable.btn_green_selector)
                    setTextColor(ContextCompat.getColor(context, com.hangseng.gbawellness.R.color.common_bg_white))
                }
            }

            ViewClickBinder.bind(this, MultiClickListener(this@DiscountInfoDelegate, item, this@ButtonsViewHolder))
        }
    }

    override fun isForViewType(item: Any, position: Int): Boolean {
        return item is AlvaNoDiscountInfo
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: Any,
        position: Int,
        adapter: MultiTypeAdapter,
        payloads: List<Any>,
    ) {
        val vh = holder as ButtonsViewHolder
        val detail = item as AlvaNoDiscountInfo

        val contentView = vh.itemView.findViewById<TextView>(R.id.tv_content)
        val textConfig = Utils.html2Text(detail.description)
        textConfig.trimmed = true
        TextViewBinder.applyText(contentView, textConfig)

        // Example: 3 buttons with 1 pooled view rebinds view 0 and creates views 1 and 2. A later
        // entry with 1 button then takes the else branch, binds view 0 and sets views 1 and 2 to
        // GONE.
        if (detail.buttons.size > vh.buttonViews.size) {
            for ((i, button) in detail.buttons.withIndex()) {
                if (i >= vh.buttonViews.size) {
                    val view = TextView(vh.itemView.context, null, 0, com.hangseng.gbawellness.R.style.NormalBtn)
                    val height = Utils.dpToPx(view.context, 45f)
                    val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)
                    // Only the first button created for a holder gets the 25dp gap below the text;
                    // each later one gets 15dp.
                    layoutParams.topMargin =
                        Utils.dpToPx(view.context, if (vh.buttonViews.isEmpty()) 25f else 15f)

                    (vh.itemView as? LinearLayout)?.apply {
                        addView(view, layoutParams)

                        // Adding to the pool inside this block keeps buttonViews in the same order
                        // as the views appended to the layout.
                        vh.buttonViews.add(view)
                    }
                }

                vh.bindButton(vh.buttonViews[i], button)
            }
        } else {
            for ((i, view) in vh.buttonViews.withIndex()) {
                if (i < detail.buttons.size) {
                    vh.bindButton(view, detail.buttons[i])
                } else {
                    view.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ButtonsViewHolder(
            LayoutInflater.from(parent.context).inflate(
                com.hangseng.gbawellness.R.layout.item_limited_offer_detail_content,
                parent,
                false
            )
        )
    }

    companion object {

        const val defaultIndex = 0
    }
}
