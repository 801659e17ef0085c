/*
 * Calls openBranchBooking on the captured navigator each time it is invoked.
 */
package app.basic.rx

class ClearAction(
    private val navigator: ActionRouter.ScreenNavigator
) : () -> Unit {
    override fun invoke() {
        navigator.openBranchBooking()
    }
}
