/*
 * Routing callbacks the login flow raises after registration or password reset.
 */
package app.login3

interface LoginListener {

	fun onIntegralGained(integral: String)

	fun onLoginFinished()

	fun onPasswordReset()

}
