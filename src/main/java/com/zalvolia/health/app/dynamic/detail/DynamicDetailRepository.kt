/*
 * Implements DynamicDetailApi on top of AppApiService, which is taken from Koin the first time it
 * is needed. ApiResultMapper ties each returned call to the activity's lifecycle.
 */
package com.zalvolia.health.app.dynamic.detail

import android.content.ComponentCallbacks
import id.AppApiService
import call.ApiCall
import com.zalvolia.retrofit_data.entity.request.AccessLogReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.zalvolia.retrofit_data.entity.resposne.DynamicDetailResp
import app.dynamicdetail.DynamicDetailApi
import org.koin.android.ext.android.getKoin
import result.ApiResultMapper

class DynamicDetailRepository(
    private val activity: DynamicDetailActivity
) : DynamicDetailApi {

    /**
     * NONE skips locking, so the first access must happen on a single thread; the activity acts as
     * the ComponentCallbacks used to reach Koin.
     */
    private val apiServiceLazy = lazy(
        LazyThreadSafetyMode.NONE,
        DetailApiProvider(activity)
    )

    override fun fetchDetail(dailyId: Int): ApiCall<DynamicDetailResp> {
        return ApiResultMapper.bindLifecycle(apiServiceLazy.value.getDynamicDetail(dailyId), activity)
    }

    override fun submitButtonAction(
        dailyId: Int,
        jumpContent: String,
        jumpType: String,
        jumpUrl: String
    ): ApiCall<BaseResp> {
        // The four arguments go into AccessLogReq in their given order, so a caller's jumpType
        // such as "6" ends up in the third field.
        val request = AccessLogReq(
            dailyId,
            jumpContent,
            jumpType,
            jumpUrl
        )

        return ApiResultMapper.bindLifecycle(apiServiceLazy.value.recordAccessLog(request), activity)
    }

    private class DetailApiProvider(
        private val callbacks: ComponentCallbacks
    ) : () -> AppApiService {
        override operator fun invoke(): AppApiService {
            // Resolves the service with no qualifier and no parameters.
            return callbacks.getKoin().get(AppApiService::class, null, null)
        }
    }

}
