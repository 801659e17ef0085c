/*
 * Contract for the login screen's actions: request an SMS code, then log in using that code
 * together with WeChat authorization and the phone number.
 */
package app.login5

interface LoginPresenter {
    //发送验证码
    fun sendCode(mobile: String, areaCode: String)

    //登录
    fun loginWithWeChat(
        inputCode: String,
        wxCode: String,
        phoneNumber: String,
        areaCode: String
    )
}
