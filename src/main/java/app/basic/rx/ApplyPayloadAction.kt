package app.basic.rx

import uk.t_2

class ApplyPayloadAction(
    private val callback: ActionRouter.ScreenNavigator,
    private val payload: t_2,
) : () -> Unit {
    override operator fun invoke() {
        // Forwards payload.a unchanged to the dynamic detail screen.
        callback.openDynamicDetail(payload.a)
    }
}
