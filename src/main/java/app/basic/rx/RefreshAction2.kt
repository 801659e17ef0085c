/*
 * When invoked, asks the navigator to open the integral detail screen.
 */
package app.basic.rx

class RefreshAction2(
    private val callback: ActionRouter.ScreenNavigator,
) : () -> Unit {
    override operator fun invoke() {
        callback.openIntegralDetail()
    }
}
