/*
 * Binds every article row that is not type 4 into the item_article_list layout. The row shows the
 * title with a trailing icon for types 2 and 3, a formatted date, a rounded thumbnail, and a click
 * that goes to the listener. The title span and the date string are computed on the first bind and
 * written back onto the item. Later binds of the same item, such as after recycling, reuse those
 * cached values instead of recomputing them.
 */
package app.article.list

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseTypeDelegate
import app.adapter.MultiTypeAdapter
import click.bind
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.zalvolia.retrofit_data.entity.resposne.ArticleListItem
import com.hangseng.gbawellness.R
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.item_article_list.view.*
import app.ui2.TextSpanHelper
import app.ui2.Utils

class ArticleItemDelegate(val clickListener: ArticleItemClickListener) : BaseTypeDelegate<ArticleListItem>() {
    override fun isForViewType(data: Any, position: Int): Boolean {
        // Takes every item except type 4, which ArticlePriveVelDelegate handles.
        return data is ArticleListItem && data.type != 4
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_article_list, parent, false)
        return ArticleItemViewHolder(view)
    }


    /**
     * Fills the title, date and thumbnail, then binds the click on the whole row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ArticleListItem, position: Int, adapter: MultiTypeAdapter, payloads: List<Any>) {
        val itemView = holder.itemView

        // The span is cached in item.titleSp, so it is built only once per item. It keeps the
        // width measured on that first bind.
        if (TextUtils.isEmpty(item.titleSp)) {
            val context = itemView.tv_title.context
            // Sets the room left for the title. For example, on a 1080 px wide screen where dpToPx
            // gives 423 px for 141dp, the limit is 657 px.
            val tvTitleMaxWidth: Int = (Utils.getScreenWidth(context)
                    - Utils.dpToPx(context, 141F))
            // Type 2 gets the video icon and type 3 gets the workshop icon. Any other type uses
            // the plain title with no icon.
            when (item.type) {
                2 -> {
                    item.titleSp = TextSpanHelper.appendIcon(item.title,
                        R.mipmap.icon_article_list_video, itemView.tv_title,
                        tvTitleMaxWidth)
                }
                3 -> {
                    item.titleSp = TextSpanHelper.appendIcon(item.title,
                        R.mipmap.icon_article_list_workshop, itemView.tv_title,
                        tvTitleMaxWidth)
                }
                else -> {
                    item.titleSp = item.title
                }
            }
        }
        itemView.tv_title.setText(item.titleSp)

        //date
        val context = itemView.context
        // The date is cached on the item in the same way as the title. inputtime is scaled by
        // 1000, so a value of 1000 becomes 1,000,000 ms, and the Long literal keeps the product in
        // Long.
        if (TextUtils.isEmpty(item.date)) {
            val format = context.getString(R.string.year_month_day_time_formatter)
            item.date = Utils.formatTime(item.inputtime * 1000L, format)
        }

        itemView.tv_date.setText(item.date)

        //thumb
        Glide.with(itemView.context)
            .load(item.thumb)
            .transforms(CenterCrop(), RoundedCorners(Utils.dpToPx(itemView.context, 2F)))
            .placeholder(R.drawable.bg_solid_gray3_r2)
            .into(itemView.iv_img)

        //click
        itemView.bind { clickListener.onItemClick(item) }
    }

    /**
     * Holds no fields, because the views are reached through the synthetic accessors on itemView.
     */
    internal class ArticleItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)
}
