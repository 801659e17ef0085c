/*
 * Opens the hot challenge screen with ClearTopFlagSetter adjusting its intent.
 */
package app.basic.rx

class ApplyClearTopAction(
    private val callback: ActionRouter.ScreenNavigator,
) : () -> Unit {
    override operator fun invoke() {
        callback.openHotChallenge(ClearTopFlagSetter)
    }
}
