/*
 * Builds the centered toast for SuccessToast, using the application context for the Toast and the
 * helper's context to inflate view_edit_success.
 */
package app.profile2

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast

import com.hangseng.gbawellness.R

class ToastFactory(val helper: SuccessToast) : () -> Toast {
    override operator fun invoke(): Toast {
        val toast = Toast(helper.context.applicationContext)
        toast.view = LayoutInflater.from(helper.context).inflate(R.layout.view_edit_success,null)
        toast.setGravity(Gravity.CENTER,0, 0)
        return toast
    }
}
