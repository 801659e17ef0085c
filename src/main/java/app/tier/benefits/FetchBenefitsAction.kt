/*
 * Deferred request for one level: invoking it asks the presenter's model for that level's benefits
 * and returns the resulting ApiCall.
 */
package app.tier.benefits

import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.MembershipBenefitsResp

internal class FetchBenefitsAction(
    private val presenter: BenefitsPresenter,
    private val level: Int
) : () -> ApiCall<MembershipBenefitsResp> {
    override fun invoke(): ApiCall<MembershipBenefitsResp> {
        return presenter.store.model.fetchBenefits(level)
    }
}
