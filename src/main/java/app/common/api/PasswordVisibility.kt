/*
 * Switches an EditText between masked and plain text. The selection is read before the
 * transformation method is swapped, then a SelectionRestorer is posted to the view's message queue
 * so it runs after the swap.
 */
package app.common.api

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText

import app.login.SelectionRestorer

object PasswordVisibility {

    @JvmStatic
    fun setPasswordVisible(text: EditText, visible: Boolean) {
        with(text) {
            val start = selectionStart
            val end = selectionEnd

            transformationMethod = if (visible) {
                HideReturnsTransformationMethod()
            } else {
                PasswordTransformationMethod()
            }
            post(SelectionRestorer(this, start, end))
        }
    }
}
