/*
 * An item decoration check that treats a position as last when it equals showList's last index. An
 * empty list gives -1, so no position matches.
 */
package com.zalvolia.health.app.tier.integral

import androidx.recyclerview.widget.RecyclerView
import decoration.BaseItemDecoration

class LastItemChecker(private val fragment: IntegralDetailFragment) : BaseItemDecoration.ItemChecker {
    override fun isLastItem(position: Int, parent: RecyclerView): Boolean {
        return position == fragment.showList.lastIndex
    }
}
