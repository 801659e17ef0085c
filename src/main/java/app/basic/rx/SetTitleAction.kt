package app.basic.rx

import kotlin.jvm.internal.Ref

/**
 * Holds the Ref itself, so later writes to it reach the navigator.
 */
class SetTitleAction(
    private val navigator: ActionRouter.ScreenNavigator,
    private val title: Ref.ObjectRef<String>
) : () -> Unit {
    override fun invoke() {
        // The shared holder is read when invoked, not when constructed.
        navigator.openDiscountInformation(title.element)
    }
}
