/*
 * Builds a fresh Bundle holding the index as an int under the key from Y.a(5768) and passes it to
 * openEAppointmentDetail.
 */
package app.basic.rx

class SetIndexAction(
    private val navigator: ActionRouter.ScreenNavigator,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        navigator.openEAppointmentDetail(android.os.Bundle().apply { putInt(app.bridge.Y.a(5768), index) })
    }
}
