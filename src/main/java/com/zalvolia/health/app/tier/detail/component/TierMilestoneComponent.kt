/*
 * Shows milestone items in a horizontally scrolling list. The constructor inflates the layout and
 * sets up rv_coupon with a horizontal layout manager and a transparent divider. setMilestones then
 * attaches an adapter built from the items, the tier and a click callback, and each call replaces
 * the previous adapter.
 */
package com.zalvolia.health.app.tier.detail.component

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.tier.ui.TierMilestoneAdapter
import com.zalvolia.health.basic.component.BaseComponent
import com.zalvolia.retrofit_data.entity.resposne.TierMilestoneItem
import com.hangseng.gbawellness.R
import decoration.DividerDecoration
import kotlinx.android.synthetic.main.view_reward_milestone.view.*
import app.ui2.Utils

/**
 * Horizontal list of tier milestones
 */
class TierMilestoneComponent(context: Context, attr: AttributeSet?) :
    BaseComponent(context, attr) {

    init {
        inflateLayout(R.layout.view_reward_milestone)

        rv_coupon.apply {
            // The false argument keeps items in start-to-end order rather than reversed.
            layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            this.addItemDecoration(DividerDecoration(DividerDecoration.Builder(context).apply {
                size(Utils.dpToPx(context, 2f))
                // With a transparent colour, the divider shows only as blank space of the given
                // size between items.
                color(Color.TRANSPARENT)
            }))
        }
    }

    /**
     * Shows the milestone items
     * @param list: milestone items
     * @param tier: Tier level
     * @param itemClick: item click callback
     */
    fun setMilestones(
        list: List<TierMilestoneItem>,
        tier: Int,
        itemClick: ((item: TierMilestoneItem) -> Unit)?
    ) {
        rv_coupon.adapter = TierMilestoneAdapter(list, tier) {
            // A null itemClick makes item clicks do nothing.
            itemClick?.invoke(it)
        }
    }
}
