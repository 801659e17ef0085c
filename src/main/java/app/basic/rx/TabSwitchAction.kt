/*
 * Opens the main screen without changing any stored tab index.
 */
package app.basic.rx

class TabSwitchAction(
    private val callback: ActionRouter.ScreenNavigator,
) : () -> Unit {
    override operator fun invoke() {
        callback.openMain()
    }
}
