/*
 * Mirrors each edit of the second password field into the view model and clears its error flag.
 */
package password.validation

import android.text.Editable

class SecondPasswordWatcher(val viewModel: PasswordViewModel) : (Editable?) -> Unit {
  override fun invoke(editable: Editable?) {
    viewModel.apply {
      secondPassword.setValue(editable.toString())
      secondPwdErrorVisible.setValue(false)
    }

    return Unit;
  }
}
