/*
 * Fetches offer detail for an id: it wraps the id in a request and sends it through an API service
 * resolved lazily from Koin. The result is then mapped with the owning activity.
 */
package com.zalvolia.health.app.alvano

import android.content.ComponentCallbacks
import id.AppApiService
import com.zalvolia.retrofit_data.entity.request.AlvaNoDetailReq
import com.zalvolia.retrofit_data.entity.resposne.AlvaNoDetailResp
import result.ApiResultMapper
import app.alvano.OfferRepository
import org.koin.android.ext.android.getKoin
import call.ApiCall

class AlvaNoDetailRepository(private val activity: AlvaNoDetailActivity) : OfferRepository {
    /**
     * LazyThreadSafetyMode.NONE uses no locking, so the first fetchDetail call should not race
     * across threads; later calls reuse the resolved service.
     */
    private val apiService: Lazy<AppApiService> =
        lazy(LazyThreadSafetyMode.NONE, ApiServiceInitializer(activity))

    override fun fetchDetail(id: Int): ApiCall<AlvaNoDetailResp> =
        ApiResultMapper.map(apiService.value.upgradeTimeAlvaNo(AlvaNoDetailReq(id)), activity)

    // Resolves the API service from Koin's root scope on first access.
    private class ApiServiceInitializer(private val callbacks: ComponentCallbacks) : () -> AppApiService {
        override fun invoke(): AppApiService =
            callbacks.getKoin().get()
    }
}
