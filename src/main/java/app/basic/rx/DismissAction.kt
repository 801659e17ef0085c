/*
 * When invoked, asks the navigator to open the FinQrScanIntro screen.
 */
package app.basic.rx

class DismissAction(
    private val callback: ActionRouter.ScreenNavigator,
) : () -> Unit {
    override operator fun invoke() {
        callback.openFinQrScanIntro()
    }
}
