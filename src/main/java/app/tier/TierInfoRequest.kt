package app.tier

class TierInfoRequest(
    val presenter: TierPresenter,
    val tierId: Int
) : () -> Any {
    /**
     * Loading is shown before the call is created, so every outcome must reach hideLoading through
     * TierInfoSuccess or TierInfoFailure.
     */
    override fun invoke(): Any {
        presenter.binding.view.showLoading()
        return presenter.binding.api.fetchTierInfo(tierId)
    }
}
