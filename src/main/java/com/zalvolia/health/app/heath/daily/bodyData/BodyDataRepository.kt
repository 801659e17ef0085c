/*
 * Supplies the body-data edit call used by the set-body-data screen. The service is obtained
 * through a property delegate from ApiClientFactory, and every returned call has schedulers
 * applied and is bound to the component's lifecycle owner.
 */
package com.zalvolia.health.app.heath.daily.bodyData

import call.ApiCall
import apiclient.ApiClientFactory
import result.ApiResultMapper
import id.AppApiService
import bodydata.SetBodyDataPresenterContract
import com.zalvolia.retrofit_data.entity.request.BodyDataReq
import com.zalvolia.retrofit_data.entity.resposne.BodyDataEditResp
import app.bridge.Y

class BodyDataRepository(private val component:SetBodyDataComponent):
    SetBodyDataPresenterContract {

    private val api:AppApiService by ApiClientFactory
        .create(Y.a(5988), "name", Y.a(5988), AppApiService::class.java, null, 4)

    override fun editBodyData(req: BodyDataReq): ApiCall<BodyDataEditResp> {
        // The lifecycle owner is read from the component at each call, so setLifecycleOwner must
        // already have run on it or the binding has no owner to follow.
        return ApiResultMapper.bindLifecycle(ApiResultMapper.applySchedulers(api.editBodyData(req)), component.lifecycleOwner)
    }


}
