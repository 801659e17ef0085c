/*
 * Calls openPointsBenefitsWithData with the value of Y.a(4947) each time it runs.
 */
package app.basic.rx

import app.bridge.Y

class ShowMessageAction(
    private val navigator: ActionRouter.ScreenNavigator
) : () -> Unit {
    override fun invoke() {
        navigator.openPointsBenefitsWithData(Y.a(4947))
    }
}
