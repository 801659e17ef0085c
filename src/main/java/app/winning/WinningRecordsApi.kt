/*
 * Paged endpoints for two kinds of records. Both take a page size and a page number starting at 1,
 * and the pager's source decides which one is called.
 */
package app.winning

import com.zalvolia.retrofit_data.entity.resposne.WeldeTorRewardHistoryResp
import com.zalvolia.retrofit_data.entity.resposne.WinningRecordsResp
import call.ApiCall

interface WinningRecordsApi {
    fun getWinningRecords(pageSize: Int, pageNum: Int): ApiCall<WinningRecordsResp>

    fun getWeldeTorRewardHistory(pageSize: Int, pageNum: Int): ApiCall<WeldeTorRewardHistoryResp>
}
