/*
 * Implements AppointmentDetailModel by issuing the request through an AppApiService and passing
 * that call, together with the activity, to ApiResultMapper.
 */
package com.zalvolia.health.app.home.fin.eAppointment

import apiclient.ApiClientFactory
import com.zalvolia.retrofit_data.entity.resposne.EAppointmentDetailResp
import appointment.detail.AppointmentDetailModel
import result.ApiResultMapper
import app.bridge.Y
import call.ApiCall
import id.AppApiService

class EAppointmentDetailRepository(private val activity: EAppointmentDetailActivity) : AppointmentDetailModel{
    /**
     * The service is a delegated property, so how and when it is created is decided by the
     * delegate that ApiClientFactory.create returns.
     */
    private val service: AppApiService by ApiClientFactory.create(
        Y.a(1066),
        AppApiService::class.java
    )
    override fun fetchDetail(appointmentId: Int): ApiCall<EAppointmentDetailResp> {
        // fetchDetail is served by getInsuranceFund with the same id, bound to the activity's
        // lifecycle.
        return ApiResultMapper.map(service.getInsuranceFund(appointmentId), activity)
    }
}
