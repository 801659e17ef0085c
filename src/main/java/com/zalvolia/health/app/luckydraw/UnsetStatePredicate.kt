/*
 * A lucky item counts as unset when its id equals -1.
 */
package com.zalvolia.health.app.luckydraw

import luckydraw.LuckyItem

object UnsetStatePredicate : (LuckyItem) -> Boolean {

    override fun invoke(item: LuckyItem): Boolean {
        return item.id == -1
    }
}
