/*
 * Screen contract for WeldeTor covering loading and error states, the theme list and detail, empty
 * cards and empty missions, reward results, and a message that can also close the screen.
 */
package app.weldetor

import app.network.ApiException
import com.zalvolia.retrofit_data.entity.resposne.WeldeTorListResp
import com.zalvolia.retrofit_data.entity.resposne.WeldeTorRewardResp
import com.zalvolia.retrofit_data.entity.resposne.WeldeTorThemeDetailResp

interface WeldeTorView {
    fun showEmptyCards()
    fun showCardList(listResp: WeldeTorListResp)
    fun showEmptyMissions()
    fun showLoading()
    fun showError(exception: ApiException)
    fun showThemeDetail(resp: WeldeTorThemeDetailResp)
    fun showMissionList(resp: WeldeTorThemeDetailResp)
    fun hideLoading()
    fun onRewardLoaded(resp: WeldeTorRewardResp)
    /**
     * WeldeTorPresenter passes true for isFinish when the theme detail is missing.
     */
    fun showMessage(message: String, isFinish: Boolean)
}
