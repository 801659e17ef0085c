package com.zalvolia.health.app.home.fin.eAppointment

import apiclient.ApiClientFactory
import com.zalvolia.retrofit_data.entity.resposne.EAppointmentDetailResp
import appointment.detail.AppointmentDetailModel
import network.applyMapping
import app.bridge.Y
import call.ApiCall
import id.AppApiService

class EAppointmentDetailRepository(private val activity: EAppointmentDetailActivity) : AppointmentDetailModel{
    /**
     * The service comes from ApiClientFactory through the delegate, keyed by Y.a(1066).
     */
    private val service: AppApiService by ApiClientFactory.create(
        Y.a(1066),
        AppApiService::class.java
    )
    override fun fetchDetail(appointmentId: Int): ApiCall<EAppointmentDetailResp> {
        // fetchDetail is served by getInsuranceFund with the same id, then passed through
        // applyMapping with the activity.
        return service.getInsuranceFund(appointmentId).applyMapping(activity)
    }
}
