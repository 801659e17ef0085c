/*
 * Response wrapper extending BaseResp with a non-null EAppointmentDetailData payload.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class EAppointmentDetailResp(val data: EAppointmentDetailData) : BaseResp()
