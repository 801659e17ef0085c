/*
 * Copies edited password text into the view model and resets passwordVisible to false.
 */
package app.sms2

import android.text.Editable

internal class SecondInputListener(
    private val viewModel: SmsViewModel
) : (Editable?) -> Unit {
    override fun invoke(editable: Editable?) {
        viewModel.passwordText.value = editable.toString()
        viewModel.passwordVisible.value = false
    }
}
