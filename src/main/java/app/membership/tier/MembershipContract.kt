package app.membership.tier

/** ## 会员码输入页面契约类 */
interface MembershipContract {
    /** 提交会员码 */
    fun submitCode(code: String, type: Int)
    /** 打开HASE页面 */
    fun openHaseApp()
}
