/*
 * Screen contract: showData receives a loaded strategy's data, and showError receives an
 * ApiException.
 */
package app.tier.click

import app.network.ApiException
import com.zalvolia.retrofit_data.entity.resposne.TierStrategyData

interface TierStrategyView {

    fun showData(data: TierStrategyData)

    fun showError(error: ApiException)
}
