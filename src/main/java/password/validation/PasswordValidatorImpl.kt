/*
 * Checks the first format, then the second, then equality, reports only the first failure, and
 * passes the first entry on when all pass.
 */
package password.validation

import android.text.TextUtils
import app.ui2.Utils

class PasswordValidatorImpl(val view: PasswordView) : ActionHandler {
  override fun submit(firstInput: String, secondInput: String) {
    // Length is counted after trimming, so "  abc1234 " (7 trimmed characters) fails.
    if (TextUtils.isEmpty(firstInput) || TextUtils.getTrimmedLength(firstInput) < 8 || !Utils.isValidPassword(firstInput)) {
      view.firstPwdFormatErr()
      return
    }
    if (TextUtils.isEmpty(secondInput) || TextUtils.getTrimmedLength(secondInput) < 8 || !Utils.isValidPassword(secondInput)) {
      view.secondPwdFormatErr()
      return
    }
    if (!TextUtils.equals(firstInput, secondInput)) {
      view.twoPwdMatchErr()
      return
    }
    view.onPasswordValid(firstInput)
  }
}
