/*
 * Routing hook that receives the WeChat tokens when the token exchange reports userStatus 0.
 */
package app.login4

interface WxLoginCallback {
    fun onWxLoginSuccess(
        accessToken: String,
        refreshToken: String,
        openid: String
    )
}
