/*
 * Implements WinningRecordsApi by forwarding each call to the AppApiService from the activity's
 * Koin container. Winning records are requested 20 per page with the given requestId, and reward
 * history 10 per page for the activity's campaignId.
 */
package com.zalvolia.health.app.luckydraw.award

import call.ApiCall
import com.zalvolia.retrofit_data.entity.request.WinningRecordReq
import com.zalvolia.retrofit_data.entity.resposne.WeldeTorRewardHistoryResp
import com.zalvolia.retrofit_data.entity.resposne.WinningRecordsResp
import id.AppApiService
import org.koin.android.ext.android.getKoin
import app.winning.WinningRecordsApi

class WinningRecordsRepository(
    private val activity: WinningRecordsActivity
) : WinningRecordsApi {

    /**
     * Resolved on first access, not at construction; NONE mode takes no lock, so that first access
     * is expected from one thread.
     */
    private val apiService: Lazy<AppApiService> =
        lazy(LazyThreadSafetyMode.NONE) { activity.getKoin().get<AppApiService>() }

    override fun getWinningRecords(
        requestId: Int,
        page: Int
    ): ApiCall<WinningRecordsResp> {
        return apiService.value.getWinningRecords(
            WinningRecordReq(page, 20, requestId)
        )
    }

    override fun getWeldeTorRewardHistory(
        requestId: Int,
        page: Int
    ): ApiCall<WeldeTorRewardHistoryResp> {
        return apiService.value.getWeldeTorRewardHistory(
            activity.campaignId,
            page,
            10
        )
    }
}
