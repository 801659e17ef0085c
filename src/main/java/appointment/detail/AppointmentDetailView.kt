package appointment.detail

import com.zalvolia.retrofit_data.entity.resposne.EAppointmentDetailData
import app.network.ApiException

/**
 * Screen operations for appointment detail: toggling loading, showing an ApiException, or
 * rendering fetched data.
 */
interface AppointmentDetailView {
    fun showLoading()
    fun hideLoading()
    fun showError(e: ApiException)
    fun showDetail(data: EAppointmentDetailData)
}
