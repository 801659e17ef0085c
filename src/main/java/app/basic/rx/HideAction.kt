/*
 * When invoked, asks the navigator to open the my-coupon screen.
 */
package app.basic.rx

class HideAction(
    private val callback: ActionRouter.ScreenNavigator,
) : () -> Unit {
    override operator fun invoke() {
        callback.openMyCoupon()
    }
}
