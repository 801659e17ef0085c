/*
 * Implements SmsApi by calling the bind-SMS endpoint on an injected service. The returned call is
 * tied to the lifecycle owner given at construction.
 */
package app.sms

import androidx.lifecycle.LifecycleOwner
import call.ApiCall
import com.zalvolia.retrofit_data.entity.request.SendSmsReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import di.LazyInject
import result.bindLifecycle
import org.koin.core.qualifier.StringQualifier as NamedQualifier
import id.AppApiService

class SmsApiImpl(
    private val api: LifecycleOwner
): SmsApi {

    /**
     * The service is resolved through the lazy delegate on first access and is selected by the
     * "api2" qualifier.
     */
    private val apiService by LazyInject<AppApiService>(AppApiService::class.java, NamedQualifier("api2"))


    override fun sendSms(req: SendSmsReq): ApiCall<BaseResp> {
        // bindLifecycle attaches the call to the lifecycle owner held in the field named api.
        return apiService
            .sendBindSms(req)
            .bindLifecycle(api)
    }
}
