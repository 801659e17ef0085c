/*
 * Stores each phone-number edit in phoneNumber and sets codeVisible to false every time.
 */
package app.account

import android.text.Editable

class PhoneWatcher(private val viewModel: AccountViewModel) : (Editable?) -> Unit {
    override fun invoke(s: Editable?) {
        viewModel.phoneNumber.setValue(s.toString())
        viewModel.codeVisible.setValue(false)
    }
}
