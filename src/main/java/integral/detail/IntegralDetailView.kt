/*
 * Callbacks the presenter drives: header and list from each page, then one of three load-state
 * signals.
 */
package integral.detail

import com.zalvolia.retrofit_data.entity.resposne.IntegralDetailData
import com.zalvolia.retrofit_data.entity.resposne.IntegralDetailItem

interface IntegralDetailView {
    fun showHeader(data: IntegralDetailData)
    fun showList(list: List<IntegralDetailItem>)
    fun showLoadEnd()
    fun showLoadError()
    fun showLoadComplete()
}
