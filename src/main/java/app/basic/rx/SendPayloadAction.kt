package app.basic.rx

import kotlin.jvm.internal.Ref

class SendPayloadAction(
    private val callback: ActionRouter.ScreenNavigator,
    private val payload: Ref.IntRef,
) : () -> Unit {
    override operator fun invoke() {
        // Forwards payload.element unchanged to the simply-fund detail screen.
        callback.openSimplyFundDetail(payload.element)
    }
}
