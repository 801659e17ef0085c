/*
 * Screen callbacks the pager and its handlers call to show the first page, append later pages, or
 * show the empty, no-more and error states.
 */
package app.winning

import app.network.ApiException
import com.zalvolia.retrofit_data.entity.resposne.WinningRecordsItem

interface WinningRecordsView {
    fun showList(data: MutableList<WinningRecordsItem>)
    fun appendList(data: MutableList<WinningRecordsItem>)
    fun showEmpty()
    fun showNoMore()
    fun showError(apiException: ApiException)
}
