/*
 * Text-change callback that copies the typed code into the view model and clears the error. Submit
 * is enabled only when exactly six characters are entered.
 */
package app.phoneverify

import android.text.Editable

class MobileInputListener(private val viewModel: PhoneVerifyViewModel):(Editable?) -> Unit {
    override fun invoke(p1: Editable?) {
        val s = p1.toString()
        viewModel.inputCode.setValue(s)
        viewModel.errorVisible.setValue(false)
        viewModel.submitEnabled.setValue(s.isNotEmpty() && s.length == 6)
    }

}
