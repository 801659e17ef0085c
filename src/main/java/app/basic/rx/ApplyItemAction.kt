package app.basic.rx

import app.message.PushMessage

class ApplyItemAction(
    private val callback: ActionRouter.ScreenNavigator,
    private val item: PushMessage,
) : () -> Unit {
    override operator fun invoke() {
        // Forwards the push message's extras unchanged to the coupon detail screen.
        callback.openCouponDetail(item.extras)
    }
}
