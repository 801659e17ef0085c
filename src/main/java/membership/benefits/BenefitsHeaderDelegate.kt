/*
 * Renders the header row of the membership benefits list from the benefits data item: an image
 * loaded through Glide, the second title, and an optional third title as a subtitle. It accepts
 * only items of the benefits data type, which the presenter puts first in the list.
 */
package membership.benefits

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseTypeDelegate
import app.adapter.MultiTypeAdapter
import com.zalvolia.health.R
import com.zalvolia.retrofit_data.entity.resposne.MembershipBenefits4Data

class BenefitsHeaderDelegate : BaseTypeDelegate<Any>() {
    override fun isForViewType(item: Any, position: Int): Boolean {
        return item is MembershipBenefits4Data
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(com.hangseng.gbawellness.R.layout.item_membership_benefits4_header, parent, false)
        return BenefitsHeaderViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: Any,
        position: Int,
        adapter: MultiTypeAdapter,
        payloads: List<Any>
    ) {
        item as MembershipBenefits4Data
        val view = holder.itemView
        // load the image at its original size
        com.bumptech.glide.Glide
            .with(view)
            .load(item.imagineLink)
            .apply(
                com.bumptech.glide.request.RequestOptions().override(
                    Int.MIN_VALUE,
                    Int.MIN_VALUE
                )
            )
            .into(view.findViewById<ImageView>(R.id.iv_img))
        // The second title is set exactly as received, even when it is null.
        view.findViewById<TextView>(R.id.tv_title).text = item.secondTitle
        // TextUtils.isEmpty treats null and an empty string alike, so either one hides the
        // subtitle.
        if (TextUtils.isEmpty(item.thirdTitle)) {
            view.findViewById<TextView>(R.id.tv_subtitle).visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.tv_subtitle).apply {
                // Set back to VISIBLE because a recycled holder may still be GONE from an earlier
                // item.
                visibility = View.VISIBLE
                text = item.thirdTitle
            }
        }

    }

    class BenefitsHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
