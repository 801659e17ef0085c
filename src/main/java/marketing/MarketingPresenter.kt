/*
 * Holds the view and model that the marketing action and callback classes reach through.
 */
package marketing

class MarketingPresenter(
    val view: MarketingStatusView,
    val model: MarketingStatusApi
)
