/*
 * Display operations the benefits logic calls. The shown handlers dismiss loading before setting
 * details, the redirect link, the action button or an error. Button visibility takes View
 * constants and its text takes a string resource id.
 */
package app.tier.benefits

import app.network.ApiException

interface BenefitsView {
    fun showLoading()
    fun dismissLoading()
    fun showBenefitDetails(
            titleText: String,
            bannerUrl: String,
            offerText: String,
            termsText: String,
            tipsText: String,
            mode: Int
    )

    fun showEmptyState()
    fun showErrorMsg(apiException: ApiException)
    fun setActionButton(buttonVisibility: Int, text: Int)
    fun navigateToCoupon()
    fun navigateToTierStrategy(currentLevel: Int)
    fun setRedirectLink(link: String)
}
