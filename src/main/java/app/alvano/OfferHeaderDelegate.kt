/*
 * Renders the header row of the offer detail list: a banner image, a title and an optional
 * subtitle. The view holder keeps no state, so onBindViewHolder looks up each view from itemView
 * on every bind.
 */
package app.alvano

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseTypeDelegate
import app.adapter.MultiTypeAdapter
import image.FragmentHelper
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.zalvolia.health.R
import com.zalvolia.retrofit_data.entity.resposne.AlvaNoDetailData
import com.zalvolia.retrofit_data.entity.resposne.MembershipBenefits4Data

class OfferHeaderDelegate : BaseTypeDelegate<Any>() {

    class OfferHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun isForViewType(item: Any, position: Int): Boolean {
        return item is AlvaNoDetailData
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: Any,
        position: Int,
        adapter: MultiTypeAdapter,
        payloads: List<Any>,
    ) {
        val data = item as AlvaNoDetailData

        holder.itemView.apply {
            // The image is requested at its original size rather than scaled to the ImageView's
            // measured size.
            FragmentHelper.with(this).load(data.imagineLink)
                .apply(RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                .into(findViewById<ImageView>(R.id.iv_img))

            findViewById<TextView>(R.id.tv_title).text = data.secondTitle

            val subtitleView = findViewById<TextView>(R.id.tv_subtitle)
            // isEmpty treats null and empty text alike and hides the subtitle. The other branch
            // sets VISIBLE again because a reused row may still be GONE from an earlier item.
            if (TextUtils.isEmpty(data.thirdTitle)) {
                subtitleView.visibility = View.GONE
            } else {
                subtitleView.text = data.thirdTitle
                subtitleView.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return OfferHeaderViewHolder(
            LayoutInflater.from(parent.context).inflate(
                com.hangseng.gbawellness.R.layout.item_limited_offer_detail_header,
                parent,
                false
            )
        )
    }
}
