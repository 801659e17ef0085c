/*
 * Implements FundApi by forwarding each call to an AppApiService fetched from Koin through the
 * activity, with the request bound to the activity via bindTo. The service is resolved once, on
 * first use, without synchronization, so concurrent first calls from several threads could resolve
 * it more than once.
 */
package com.zalvolia.health.app.home.mine.simplyFund.detail

import id.AppApiService
import com.zalvolia.retrofit_data.entity.request.AccessLogReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.zalvolia.retrofit_data.entity.resposne.SimplyFundDetailResp
import app.fund.detail.FundApi
import result.bindTo
import call.ApiCall
import org.koin.android.ext.android.getKoin

/**
 * @Desc: A concrete implementation of the API interface
 */
class SimplyFundDetailRepository constructor(
    private val activity: SimplyFundDetailActivity
) : FundApi {

    private val apiLazy: Lazy<AppApiService> = lazy(LazyThreadSafetyMode.NONE) {
        activity.getKoin().get<AppApiService>(AppApiService::class, null, null)
    }

    override fun submitFund(type: Int, event: String, detail: String): ApiCall<BaseResp> =
        apiLazy.value.recordAccessLog(AccessLogReq(type, event, detail)).bindTo(activity)

    override fun loadFundDetail(type: Int): ApiCall<SimplyFundDetailResp> =
        apiLazy.value.getHealthyFinanceDetail(type).bindTo(activity)
}
