package appointment.detail

/**
 * Loads the appointment detail for the screen.
 */
interface AppointmentDetailPresenter {
    fun load()
}
