/*
 * Formats a milestone item's coupon description off the main thread and writes it back. It then
 * marks the item parsed and hands it to the view, with loading shown in between.
 */
package app.tier.coupon

import app.ui2.HtmlFormatter
import com.zalvolia.retrofit_data.entity.resposne.TierMilestoneItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在后台处理券描述后展示
 */
class CouponDescLoader(private val view: TierMilestoneView, private val item: TierMilestoneItem) {
    suspend fun load() {
        view.showLoading()
        // This block runs on Dispatchers.Default, and load then resumes in the caller's context,
        // so the view calls below run there.
        val result = withContext(Dispatchers.Default) {
            val description = item.description
            HtmlFormatter.format(description)
            description.toString()
        }
        item.description = result
        item.isParsed = true
        view.hideLoading()
        view.showCouponDesc(item)
    }
}
