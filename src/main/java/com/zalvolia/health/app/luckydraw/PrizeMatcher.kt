/*
 * A predicate that accepts a LuckyItem only when its id, name and icon all equal the prize's id,
 * name and image address.
 */
package com.zalvolia.health.app.luckydraw

import com.zalvolia.retrofit_data.entity.resposne.Prize
import luckydraw.LuckyItem

internal class PrizeMatcher(private val prize: Prize) : (LuckyItem) -> Boolean {
    override fun invoke(item: LuckyItem) =
        item.id == prize.prizeId && item.name == prize.prizeName && item.icon == prize.prizeImageAddress
}
