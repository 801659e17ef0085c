/*
 * Copies edited phone text into the view model and hides the phone clear control.
 */
package app.sms2

import android.text.Editable

internal class FirstInputListener(
    private val viewModel: SmsViewModel
) : (Editable?) -> Unit {
    override fun invoke(editable: Editable?) {
        viewModel.phoneText.value = editable.toString()
        viewModel.phoneClearVisible.value = false
    }


}
