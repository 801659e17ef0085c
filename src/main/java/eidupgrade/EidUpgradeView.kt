package eidupgrade

import app.network.ApiException
import com.zalvolia.retrofit_data.entity.resposne.TierMembershipCodeData

/** What the eID upgrade prompt shows for its membership-code request. */
interface EidUpgradeView {
    fun close()
    fun showErrorTips(apiException: ApiException)
    fun showErrorThrice(remainMin: Int)
    fun showInvalidError()
    fun showLoading()
    fun hideLoading()
    fun showResult(data: TierMembershipCodeData)
}
