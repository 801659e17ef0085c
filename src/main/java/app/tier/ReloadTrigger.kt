/*
 * Reloads both the tier detail and the benefits through the presenter, and ignores the Int it
 * receives.
 */
package app.tier

class ReloadTrigger(
    val presenter: TierPresenter
) : (Int) -> Unit {
    override fun invoke(input: Int) {
        presenter.loadTierDetail()
        presenter.loadBenefits()
    }
}
