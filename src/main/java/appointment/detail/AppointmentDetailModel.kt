/*
 * Returns the call that fetches one appointment's detail by id.
 */
package appointment.detail

import com.zalvolia.retrofit_data.entity.resposne.EAppointmentDetailResp
import call.ApiCall

interface AppointmentDetailModel {
    fun fetchDetail(id: Int): ApiCall<EAppointmentDetailResp>
}
