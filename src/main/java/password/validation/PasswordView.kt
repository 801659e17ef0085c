/*
 * Callbacks through which the validator reports a valid password or a single error.
 */
package password.validation

interface PasswordView {
  fun onPasswordValid(pwd: String?)

  fun firstPwdFormatErr()

  fun secondPwdFormatErr()

  fun twoPwdMatchErr()
}
