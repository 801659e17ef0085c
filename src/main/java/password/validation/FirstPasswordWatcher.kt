/*
 * Copies each edit of the first password field into the view model and hides its error flag.
 */
package password.validation

import android.text.Editable

class FirstPasswordWatcher(val viewModel: PasswordViewModel) : (Editable?) -> Unit {
  override fun invoke(editable: Editable?) {
    viewModel.apply {
      firstPassword.setValue(editable.toString())
      firstPwdErrorVisible.setValue(false)
    }
    return Unit;
  }
}
