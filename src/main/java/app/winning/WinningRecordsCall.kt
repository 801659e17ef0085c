/*
 * Request source for source 0. It reads the pager's pageSize and current page when invoked.
 */
package app.winning

import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.WinningRecordsResp

class WinningRecordsCall(val pager: WinningRecordsPager) : () -> ApiCall<WinningRecordsResp> {
    override fun invoke(): ApiCall<WinningRecordsResp> = pager.model.getWinningRecords(pager.pageSize, pager.page)
}
