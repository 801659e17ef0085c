/*
 * Request source used when the pager's source is non-zero. It reads pageSize and page at invoke
 * time, so each load fetches whatever page the pager holds then.
 */
package app.winning

import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.WeldeTorRewardHistoryResp

class WeldeTorHistoryCall(val pager: WinningRecordsPager) : () -> ApiCall<WeldeTorRewardHistoryResp> {
    override fun invoke(): ApiCall<WeldeTorRewardHistoryResp> =
        pager.model.getWeldeTorRewardHistory(pager.pageSize, pager.page)
}
