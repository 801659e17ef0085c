/*
 * Opens coupon detail with the message's extras, and does nothing when extras are null.
 */
package app.basic.rx

import app.message.GBAMessage

class ApplyItemAction(
    private val callback: ActionRouter.ScreenNavigator,
    private val item: GBAMessage,
) : () -> Unit {
    override operator fun invoke() {
        item.extras?.let { callback.openCouponDetail(it) }
    }
}
