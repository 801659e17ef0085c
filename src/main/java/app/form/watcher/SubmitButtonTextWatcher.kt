/*
 * Enables the submit view only while the watched text is non-empty, and hides the error view after
 * every edit; both views are looked up under the root view on each call.
 */
package app.form.watcher

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.zalvolia.health.R

class SubmitButtonTextWatcher(
  private val rootView: View,
) : TextWatcher {

  override fun afterTextChanged(editable: Editable?) {
    rootView.findViewById<TextView>(R.id.tv_submit).apply {
      // A null editable counts as empty, so submit stays disabled.
      isEnabled = !(editable?.isEmpty() ?: true)
    }
    rootView.findViewById<TextView>(R.id.tv_error_space).apply {
      visibility = View.GONE
    }
  }

  override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
  override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
}
