/*
 * Maps each reward entry to a WinningRecordsItem built from name and receivedTime, then updates
 * the view and advances the pager's page.
 */
package app.winning

import com.zalvolia.retrofit_data.entity.resposne.WeldeTorRewardHistoryResp
import com.zalvolia.retrofit_data.entity.resposne.WinningRecordsItem

class WeldeTorHistorySuccess(val pager: WinningRecordsPager) :
    (WeldeTorRewardHistoryResp) -> Unit {
    override fun invoke(resp: WeldeTorRewardHistoryResp) {
        val data = resp.data.map {
            WinningRecordsItem(it.name, it.receivedTime)
        }.toMutableList()
        // totalCount 0 shows the empty state and leaves page unchanged. Page 1 replaces the list
        // and later pages append to it.
        if (resp.totalCount == 0) {
            pager.view.showEmpty()
        } else {
            if (pager.page == 1) pager.view.showList(data) else pager.view.appendList(data)
            // For example, page 2 of totalPage 3 moves to 3, while page 3 of 3 calls showNoMore
            // and stays at 3.
            if (pager.page < resp.totalPage) pager.page += 1 else pager.view.showNoMore()
        }
    }
}
