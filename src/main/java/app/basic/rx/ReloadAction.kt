/*
 * When invoked, asks the navigator to open the dynamic lucky dashboard.
 */
package app.basic.rx

class ReloadAction(
    private val callback: ActionRouter.ScreenNavigator,
) : () -> Unit {
    override operator fun invoke() {
        callback.openDynamicLuckyDashboard()
    }
}
