package app.membership

import app.network.ApiException
import com.zalvolia.retrofit_data.entity.resposne.MembershipBeneFitEntranceData

/**
 * Each load calls hideLoading before showData or showError.
 */
interface MembershipView {
    fun showLoading()
    fun hideLoading()
    fun showData(data: MembershipBeneFitEntranceData)
    fun showError(exception: ApiException)
}
