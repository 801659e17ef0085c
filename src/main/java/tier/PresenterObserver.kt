package tier

import app.tier.TierPresenter

/**
 * Reloads the tier detail and the benefits when the tier counter reports a change.
 */
class PresenterObserver(val presenter: TierPresenter) : (Int) -> Unit {
    override fun invoke(status: Int) {
        presenter.loadTierDetail()
        presenter.loadBenefits()
    }
}
