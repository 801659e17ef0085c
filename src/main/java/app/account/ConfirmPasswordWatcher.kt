/*
 * Copies each confirm-password edit into confirmPasswordText and sets confirmPasswordError back to
 * false.
 */
package app.account

import android.text.Editable

class ConfirmPasswordWatcher(private val viewModel: AccountViewModel) : (Editable?) -> Unit {
    override fun invoke(s: Editable?) {
        viewModel.confirmPasswordText.setValue(s.toString())
        viewModel.confirmPasswordError.setValue(false)
    }
}
