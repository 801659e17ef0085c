package app.tails

import app.common.api.ApiCallbackBuilder
import app.common.api.ApiCallbackBuilder.ApiResultCallback
import b1.l_2
import com.zalvolia.retrofit_data.entity.resposne.TailsResp
import result.ApiResultMapper
import id.AppApiService

class TailsRepositoryImpl(
    private val apiProvider: l_2
) : TailsRepository {

    // Lazy injection of API service using named qualifier
    private val apiService: AppApiService by bp.b_2.d(AppApiService::class.java, xo.b_2("api2"))

    /**
     * The request is bound to apiProvider's lifecycle through ApiResultMapper, and then the
     * callback is attached.
     */
    override fun fetchTails(callback: ApiResultCallback<TailsResp>) {
        val builder = ApiCallbackBuilder<TailsResp> {
            ApiResultMapper.bindToLifecycle(apiService.getAnnouncementList(), apiProvider)
        }
        builder.bindCallback(callback)
    }
}
