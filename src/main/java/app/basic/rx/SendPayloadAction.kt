package app.basic.rx

import uk.t_2

class SendPayloadAction(
    private val callback: ActionRouter.ScreenNavigator,
    private val payload: t_2,
) : () -> Unit {
    override operator fun invoke() {
        // Forwards payload.a unchanged to the simply-fund detail screen.
        callback.openSimplyFundDetail(payload.a)
    }
}
