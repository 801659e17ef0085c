/*
 * Groups the view, the API model and the user level that the callbacks and fetch function reach
 * through.
 */
package app.tier.click

class TierStrategyPresenter(
    val view: TierStrategyView,
    val model: TierStrategyApi,
    val level: Int
)
