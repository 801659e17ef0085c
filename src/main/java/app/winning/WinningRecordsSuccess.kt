/*
 * Success handler for winning records, using the list and paging counts inside resp.data.
 */
package app.winning

import com.zalvolia.retrofit_data.entity.resposne.WinningRecordsResp

class WinningRecordsSuccess(val pager: WinningRecordsPager) :
    (WinningRecordsResp) -> Unit {
    override fun invoke(resp: WinningRecordsResp) {
        val data = resp.data
        // A null data does nothing: no view update and no page change. totalCount 0 shows the
        // empty state. Otherwise page 1 replaces the list, later pages append, and page advances
        // until it reaches totalPage.
        data?.let {
            if (it.totalCount == 0) {
                pager.view.showEmpty()
            } else {
                if (pager.page == 1) pager.view.showList(it.list) else pager.view.appendList(
                    it.list
                )
                if (pager.page < it.totalPage) pager.page += 1 else pager.view.showNoMore()
            }
        }
    }
}
