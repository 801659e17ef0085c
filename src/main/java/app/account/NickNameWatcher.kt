/*
 * Stores each edit of the nickname field in the view model and clears nickNameError.
 */
package app.account

import android.text.Editable

class NickNameWatcher(private val viewModel: AccountViewModel) : (Editable?) -> Unit {
    override fun invoke(s: Editable?) {
        viewModel.nickName.setValue(s.toString())
        viewModel.nickNameError.setValue(false)
    }
}
