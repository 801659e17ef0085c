/*
 * Binds type-4 rows into the item_article_video_corner layout. The title is shown as is. The HTML
 * content is turned into text with a trailing icon span, built once and cached in item.contentSp.
 * The row also gets a rounded thumbnail and a click that goes to the same listener as the other
 * rows.
 */
package app.article.list

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseTypeDelegate
import app.adapter.MultiTypeAdapter
import click.bind
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.zalvolia.retrofit_data.entity.resposne.ArticleListItem
import com.hangseng.gbawellness.R
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.item_article_video_corner.view.*
import app.ui2.TextSpanHelper
import app.ui2.Utils

class ArticlePriveVelDelegate(val clickListener: ArticleItemClickListener) : BaseTypeDelegate<ArticleListItem>() {
    override fun isForViewType(data: Any, position: Int): Boolean {
        return data is ArticleListItem && data.type == 4
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_article_video_corner, parent, false)
        return ArticlePriveVelViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ArticleListItem, position: Int, adapter: MultiTypeAdapter, payloads: List<Any>) {
        val itemView = holder.itemView

        //title
        itemView.tv_title.text = item.title

        //content
        if (TextUtils.isEmpty(item.contentSp)) {
            // Uses the same limit as the title in ArticleItemDelegate: screen width minus 141dp.
            val context = itemView.tv_content.context
            val tvContentMaxWidth: Int = (Utils.getScreenWidth(context)
                    - Utils.dpToPx(context, 141F))
            // Converts the HTML in compact mode and trims the surrounding whitespace, so the icon
            // follows the last visible character.
            val content = HtmlCompat.fromHtml(item.content, HtmlCompat.FROM_HTML_MODE_COMPACT).trim()
            // Caching on the item means later binds skip both the HTML parsing and the span
            // building.
            item.contentSp = TextSpanHelper.appendIcon(content,
                R.mipmap.icon_article_video_corner, itemView.tv_content,
                tvContentMaxWidth)
        }
        itemView.tv_content.text = item.contentSp

        //click
        itemView.bind { clickListener.onItemClick(item) }

        //img
        Glide.with(itemView.context)
            .load(item.thumb)
            .transforms(CenterCrop(), RoundedCorners(Utils.dpToPx(itemView.context, 2F)))
            .placeholder(R.drawable.bg_solid_gray3_r2)
            .into(itemView.iv_img)
    }

    /**
     * Holds no fields, because the views are reached through synthetic accessors on itemView.
     */
    internal class ArticlePriveVelViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)
}
