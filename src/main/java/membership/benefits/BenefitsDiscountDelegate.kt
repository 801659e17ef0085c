/*
 * Renders membership benefit discount entries in a multi-type list. It claims items of the
 * discount info type, inflates one row layout, and binds the description and an action button.
 * Clicks go back to the constructor's listener along with the item and its position.
 */
package membership.benefits

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseTypeDelegate
import app.adapter.MultiTypeAdapter
import app.ui2.Utils
import app.ui2.TextViewBinder
import click.ViewClickBinder
import com.zalvolia.health.R
import com.zalvolia.retrofit_data.entity.resposne.MembershipBenefits4DiscountInfo

class BenefitsDiscountDelegate(val clickListener: (MembershipBenefits4DiscountInfo, Int) -> Unit) : BaseTypeDelegate<Any>() {
    override fun isForViewType(item: Any, position: Int): Boolean {
        return item is MembershipBenefits4DiscountInfo
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(com.hangseng.gbawellness.R.layout.item_membership_benefits4_discount, parent, false)
        return BenefitsDiscountViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: Any,
        position: Int,
        adapter: MultiTypeAdapter,
        payloads: List<Any>
    ) {
        item as MembershipBenefits4DiscountInfo
        val view = holder.itemView
        view.findViewById<TextView>(R.id.tv_content).apply {
            // The description is HTML converted to text, with trimmed set before it is applied to
            // the TextView.
            TextViewBinder.applyText(this, Utils.html2Text(item.description)
                .apply { trimmed = true })
        }
        view.findViewById<TextView>(R.id.tv_btn).apply {
            visibility =
                if (item.jumpType != 0 || !TextUtils.isEmpty(item.redirectLink)) View.VISIBLE else View.GONE
            text = item.actionTitle
            // The listener receives the position captured at bind time.
            ViewClickBinder.bindClick(this) { clickListener(item, position) }
        }
    }

    class BenefitsDiscountViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
