/*
 * Holds the fund id, view and API that the actions share, plus redirect state set after the detail
 * loads.
 */
package app.fund.detail

class FundDetailPresenter(
  val fundId: Int,
  val view: FundDetailView,
  val model: FundApi
) {
    var redirectUrl: String? = null
    var linkType: String = ""
}
