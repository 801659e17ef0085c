package app.membership.tier

import app.network.ApiException
import com.zalvolia.retrofit_data.entity.resposne.TierMembershipCodeData

/** ## 会员码输入页面 */
interface MembershipView {
    /** 提交会员码结果 */
    fun showResult(data: TierMembershipCodeData)
    /** 显示错误提示信息 */
    fun showErrorTips(throwable: ApiException)
    /** 显示加载框 */
    fun showLoading()
    /** 隐藏加载框 */
    fun hideLoading()
    /** 打开HASE页面 */
    fun openHaseApp()
}
