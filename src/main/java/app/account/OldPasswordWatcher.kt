/*
 * Writes each edit into oldPassword and sets oldPasswordError back to false on every change.
 */
package app.account

import android.text.Editable

class OldPasswordWatcher(private val viewModel: AccountViewModel) : (Editable?) -> Unit {
    override fun invoke(s: Editable?) {
        viewModel.oldPassword.setValue(s.toString())
        viewModel.oldPasswordError.setValue(false)
    }
}
