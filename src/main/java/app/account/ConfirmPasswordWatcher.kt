package app.account

import android.text.Editable

class ConfirmPasswordWatcher(private val viewModel: RegisterViewModel) : (Editable?) -> Unit {
    /**
     * A null Editable yields the string "null", from Kotlin's nullable toString().
     */
    override fun invoke(s: Editable?) {
        viewModel.confirmPasswordText.j(s.toString())
        viewModel.confirmPasswordError.j(false)
    }
}
