package app.login

import android.widget.EditText

/** Puts a saved selection back on an input once its text has been redrawn. */
class SelectionRestorer(
    private val view: EditText,
    private val start: Int,
    private val end: Int
) : Runnable {
    override fun run() {
        val length = view.text?.length ?: 0
        // A selection beyond the current text would throw, so it is kept within it.
        view.setSelection(start.coerceIn(0, length), end.coerceIn(0, length))
    }
}
