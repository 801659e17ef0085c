/*
 * A predicate that keeps only lucky items whose id equals the held TurnDrawData's id.
 */
package app.luckydraw3

import com.zalvolia.retrofit_data.entity.resposne.TurnDrawData
import luckydraw.LuckyItem

/**
 * 用来filter参数
 */
class TurnDrawFilter(val turnData: TurnDrawData) : (LuckyItem) -> Boolean {
    override fun invoke(item: LuckyItem): Boolean {
        return turnData.id == item.id
    }
}
