/*
 * Operations the verification screen starts: requesting an SMS code, and resetting the password
 * with that code.
 */
package app.phoneverify

interface PhoneVerifyActions {

    fun requestSmsCode(mobile: String, areaCode: String)

    /**
     * 输入验证码后直接改密码
     */
    fun resetPassword(mobile: String, areaCode: String, inputCode: String, pwd: String)
}
