/*
 * Callbacks for a registration flow: close, finish, password reset and a received integral string.
 */
package app.account

interface RegisterCallback {

    fun onClose()

    fun onFinish()

    fun onPasswordReset()

    fun onIntegralReceived(integral: String)
}
