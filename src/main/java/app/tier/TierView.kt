/*
 * View contract driven by the presenter and the tier info callbacks: a loading pair around tier
 * info requests, one error sink for all failures, and one renderer for each kind of response data.
 */
package app.tier

import app.network.ApiException
import com.zalvolia.retrofit_data.entity.resposne.MembershipBeneFitEntranceData
import com.zalvolia.retrofit_data.entity.resposne.TierDetailData
import com.zalvolia.retrofit_data.entity.resposne.TierInfoData

interface TierView {

    fun showLoading()

    fun hideLoading()

    fun showError(error: ApiException)

    fun showTier(data: TierDetailData)

    fun setTierInfo(tierId: Int, data: TierInfoData)

    fun showOffers(data: MembershipBeneFitEntranceData)
}
