/*
 * State of one lucky-draw entry; id, type, finished flag and question come from the constructor,
 * while texts, counts and redirect info are set afterwards.
 */
package luckydraw

import com.zalvolia.retrofit_data.entity.resposne.LuckyDrawQuestion
import com.zalvolia.retrofit_data.entity.resposne.SCDetailRedirectInfo

data class LuckyDrawState(
    val id: Int,
    val type: Int,
    var isFinished: Boolean,
    val question: LuckyDrawQuestion? = null
) {
    /**
     * Body properties are left out of the data-class equals, hashCode and copy.
     */
    var count: Int = 0
    var total: Int = 0
    var title: String? = null
    var subtitle: String? = null
    var description: String? = null
    var buttonText: String? = null
    var redirectInfo: SCDetailRedirectInfo? = null
}
