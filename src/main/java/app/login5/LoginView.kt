package app.login5

import app.network.ApiException

/**
 * Each request shows loading first, and every success or failure hides it.
 */
interface LoginView {
    //控制重新获取按钮
    fun resetGetCode()

    //显示加载进度
    fun showLoading()

    //隐藏加载进度
    fun hideLoading()

    //显示错误消息
    fun showErrorTips(e: ApiException?)

    //显示验证码错误
    fun showErrorCode()

    //登录成功
    fun onSuccess()
}
