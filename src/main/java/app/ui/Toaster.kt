/*
 * Builds a custom toast: 16sp white text inside a padded RelativeLayout with a toast background,
 * positioned by a pluggable style that defaults to the screen centre.
 */
package app.ui

import android.content.Context
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.ui2.Utils
import com.hangseng.gbawellness.R

class Toaster {
    /**
     * Positioning strategy applied to a finished toast; it receives the caller's context, not the
     * application context.
     */
    interface ToastStyle {
        fun apply(v: Context, t: Toast)
    }

    companion object DialogBuilder {
        @JvmField
        val bottomToastStyle: ToastStyle = object : ToastStyle {
            override fun apply(v: Context, t: Toast) {
                // Places the toast 60dp above the bottom edge and centres it horizontally; the
                // offset is converted with the given context.
                t.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, Utils.dpToPx(v, 60.0f))
            }
        }

        @JvmField
        val centerToastStyle: ToastStyle = object : ToastStyle {
            override fun apply(v: Context, t: Toast) {
                t.setGravity(Gravity.CENTER, 0, 0)
            }
        }

        /**
         * The last parameter shadows the companion field of the same name and defaults to
         * centerToastStyle. Duration 0 is Toast.LENGTH_SHORT.
         */
        fun makeToast(context: Context, text: String?, duration: Int = 0, bottomToastStyle: ToastStyle? = centerToastStyle): Toast {
            // All views are created on the application context, while the style below receives the
            // original context.
            val appContext = context.getApplicationContext()
            val toastContext = appContext.getApplicationContext()
            val toast = Toast(toastContext)
            val layout = RelativeLayout(toastContext)
            val textView = TextView(toastContext)
            layout.addView(textView)
            textView.setText(text)
            textView.setTextSize(16.0f)
            // Adds 4dp of extra spacing between lines and keeps the line height multiplier at 1.
            textView.setLineSpacing(Utils.dpToPx(toastContext, 4.0f).toFloat(), 1.0f)
            textView.setGravity(17)
            textView.setTextColor(androidx.core.content.ContextCompat.getColor(toastContext, R.color.common_bg_white))
            val horizontalPadding = Utils.dpToPx(toastContext, 16.0f)
            val verticalPadding = Utils.dpToPx(toastContext, 8.0f)
            // Pads the text by 16dp on the left and right and 8dp on the top and bottom.
            layout.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            layout.setBackgroundResource(R.drawable.toast_bg)
            toast.setView(layout)
            toast.setDuration(duration)
            // Without a style the toast is centered
            if (bottomToastStyle == null) {
                toast.setGravity(Gravity.CENTER, 0, 0)
            } else {
                bottomToastStyle.apply(context, toast)
            }
            return toast
        }
    }
}
