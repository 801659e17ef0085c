package com.zalvolia.health.app.dynamic.detail

import android.content.ComponentCallbacks
import id.AppApiService
import call.ApiCall
import com.zalvolia.retrofit_data.entity.request.AccessLogReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.zalvolia.retrofit_data.entity.resposne.DynamicDetailResp
import app.dynamicdetail.DynamicDetailApi
import network.apblf

class DynamicDetailRepository(
    private val activity: DynamicDetailActivity
) : DynamicDetailApi {

    /**
     * Unsynchronized lazy: the service is resolved on first request, and concurrent first calls
     * may resolve it more than once.
     */
    private val apiServiceLazy = lazy(
        LazyThreadSafetyMode.NONE,
        DetailApiProvider(activity)
    )

    override fun fetchDetail(dailyId: Int): ApiCall<DynamicDetailResp> {
        return apiServiceLazy.value.getDynamicDetail(dailyId).apblf(activity)
    }

    override fun submitButtonAction(
        dailyId: Int,
        jumpContent: String,
        jumpType: String,
        jumpUrl: String
    ): ApiCall<BaseResp> {
        // All three trailing arguments are Strings passed by position. Swapping them still
        // compiles, so keep the constructor's order.
        val request = AccessLogReq(
            dailyId,
            jumpContent,
            jumpType,
            jumpUrl
        )

        return apiServiceLazy.value.recordAccessLog(request).apblf(activity)
    }

    private class DetailApiProvider(
        private val callbacks: ComponentCallbacks
    ) : () -> AppApiService {
        override operator fun invoke(): AppApiService {
            return (am.i_2.q(callbacks).b as ul.g_2)
                .g()
                .a(AppApiService::class, null, null)
        }
    }

}
