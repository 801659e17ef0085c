/*
 * Calls openPointsBenefits on the captured navigator each time it is invoked.
 */
package app.basic.rx

class DismissDialogAction(
    private val navigator: ActionRouter.ScreenNavigator
) : () -> Unit {
    override fun invoke() {
        navigator.openPointsBenefits()
    }
}
