/*
 * Fetches the announcement list from the AppApiService registered under the "api2" qualifier,
 * which Koin resolves on first use. ApiResultMapper ties the request to the given LifecycleOwner.
 * The ApiCallbackBuilder then binds the result to the caller's callback.
 */
package app.tails

import app.common.api.ApiCallbackBuilder
import app.common.api.ApiCallbackBuilder.ApiResultCallback
import androidx.lifecycle.LifecycleOwner
import com.zalvolia.retrofit_data.entity.resposne.TailsResp
import result.ApiResultMapper
import id.AppApiService

class TailsRepositoryImpl(
    private val apiProvider: LifecycleOwner
) : TailsRepository {

    // Lazy injection of API service using named qualifier
    private val apiService: AppApiService by org.koin.java.KoinJavaComponent.inject(AppApiService::class.java, org.koin.core.qualifier.StringQualifier("api2"))

    override fun fetchTails(callback: ApiResultCallback<TailsResp>) {
        val builder = ApiCallbackBuilder<TailsResp> {
            ApiResultMapper.bindToLifecycle(apiService.getAnnouncementList(), apiProvider)
        }
        builder.bindCallback(callback)
    }
}
