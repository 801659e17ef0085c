/*
 * On each text change, stores the text in phoneInput and resets submitEnabled to false.
 */
package app.profile3

import android.text.Editable

internal class TextChangeHandler(private val viewModel: FormViewModel) : (Editable?) -> Unit {
    override fun invoke(input: Editable?) {
        viewModel.phoneInput.setValue(input.toString())
        viewModel.submitEnabled.setValue(false)
    }
}
