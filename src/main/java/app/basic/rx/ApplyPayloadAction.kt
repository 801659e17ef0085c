package app.basic.rx

import kotlin.jvm.internal.Ref

class ApplyPayloadAction(
    private val callback: ActionRouter.ScreenNavigator,
    private val payload: Ref.IntRef,
) : () -> Unit {
    override operator fun invoke() {
        // Forwards payload.element unchanged to the dynamic detail screen.
        callback.openDynamicDetail(payload.element)
    }
}
