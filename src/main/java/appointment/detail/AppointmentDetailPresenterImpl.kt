/*
 * Loads one appointment's detail. The request lambda shows loading and gets the call from the
 * model. Success and failure handlers both hide loading before showing the data or the error, and
 * they are set before subscribe starts the call.
 */
package appointment.detail

import app.common.api.ApiCallbackBuilder

class AppointmentDetailPresenterImpl(
    private val appointmentId:Int,
    private val view: AppointmentDetailView,
    private val model: AppointmentDetailModel
) : AppointmentDetailPresenter {

    override fun load() {
        val builder = ApiCallbackBuilder(false) {
            view.showLoading()
            model.fetchDetail(appointmentId)
        }
        builder.setOnSuccess {
            view.hideLoading()
            view.showDetail(it.data)
        }
        builder.setOnFail {
            view.hideLoading()
            view.showError(it)
        }
        builder.subscribe()
    }
}
