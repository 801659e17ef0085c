package app.account

import android.text.Editable

class NickNameWatcher(private val viewModel: RegisterViewModel) : (Editable?) -> Unit {
    /**
     * A null Editable yields the string "null", from Kotlin's nullable toString().
     */
    override fun invoke(s: Editable?) {
        viewModel.nickName.j(s.toString())
        viewModel.nickNameError.j(false)
    }
}
