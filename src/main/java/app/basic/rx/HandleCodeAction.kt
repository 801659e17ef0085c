/*
 * When invoked, opens the tier strategy screen, forwarding the stored code unchanged.
 */
package app.basic.rx

class HandleCodeAction(
    private val callback: ActionRouter.ScreenNavigator,
    private val code: Int,
) : () -> Unit {
    override operator fun invoke() {
        callback.openTierStrategy(code)
    }
}
