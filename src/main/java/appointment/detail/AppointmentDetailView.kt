package appointment.detail

import com.zalvolia.retrofit_data.entity.resposne.EAppointmentDetailData
import common.APIException

/**
 * The presenter pairs each showLoading with hideLoading on both success and failure.
 */
interface AppointmentDetailView {
    fun showLoading()
    fun hideLoading()
    fun showError(e: APIException)
    fun showDetail(data: EAppointmentDetailData)
}
