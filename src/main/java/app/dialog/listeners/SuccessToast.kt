/*
 * Shows a centred Toast with a custom success layout whose message text comes from a string
 * resource.
 */
package app.dialog.listeners

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import com.hangseng.gbawellness.R

class SuccessToast(val context: Context) {

    // inflate the custom layout
    fun showSuccess(@StringRes label : Int) {
        val toast = Toast(context)
        toast.setView(LayoutInflater.from(context).inflate(R.layout.dialog_success_toast, null))
        // The ?. calls leave the text unset if the toast view or the message TextView is missing.
        toast.view?.findViewById<TextView>(com.zalvolia.health.R.id.txt_message)?.text = context.getString(label)
        // Zero x and y offsets keep the toast at the exact centre.
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}
