/*
 * When invoked, asks the navigator to open the tier detail screen.
 */
package app.basic.rx

class ResumeAction(
    private val callback: ActionRouter.ScreenNavigator,
) : () -> Unit {
    override operator fun invoke() {
        callback.openTierDetail()
    }
}
