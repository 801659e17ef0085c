/*
 * Text-change callback that sets the view model's codeText to a fixed value whenever the edited
 * text differs from currentCode.
 */
package app.membership.tier

import android.text.Editable
import android.text.TextUtils
import app.bridge.Y

class CodeInputWatcher(val viewModel: CodeInputViewModel) :
    (Editable?) -> Unit {
    override fun invoke(p1: Editable?) {
        if(!TextUtils.equals(p1.toString(),viewModel.currentCode)) {
            viewModel.codeText.value = Y.a(1592)
        }
    }


}
