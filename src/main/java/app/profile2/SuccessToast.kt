/*
 * Shows a text message in a custom toast. ToastFactory builds the Toast lazily, and the same
 * instance is reused for every show.
 */
package app.profile2

import android.content.Context
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes

import com.zalvolia.health.R

class SuccessToast(val context: Context) {

    private val toast: Toast by lazy(ToastFactory(this))

    fun showToast(msg: String, duration: Int = Toast.LENGTH_SHORT) {
        toast.duration = duration
        // If the inflated view has no tv_text, the toast is shown without changing its text.
        toast.view?.findViewById<TextView>(R.id.tv_text)?.let {
            it.text = msg
        }
        toast.show()
    }

    fun showTextRes(@StringRes msg: Int) {
        val text = context.getString(msg)
        showToast(text)
    }

}
