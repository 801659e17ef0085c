/*
 * Copies every edit into password and sets passwordError to false on each change.
 */
package app.account

import android.text.Editable

class PasswordWatcher(private val viewModel: AccountViewModel) : (Editable?) -> Unit {
    override fun invoke(s: Editable?) {
        viewModel.password.setValue(s.toString())
        viewModel.passwordError.setValue(false)
    }
}
