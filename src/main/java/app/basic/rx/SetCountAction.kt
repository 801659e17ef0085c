/*
 * Passes the count fixed at construction to openMembershipBenefits4 each time it runs.
 */
package app.basic.rx

class SetCountAction(
    private val navigator: ActionRouter.ScreenNavigator,
    private val count: Int
) : () -> Unit {
    override fun invoke() {
        navigator.openMembershipBenefits4(count)
    }
}
