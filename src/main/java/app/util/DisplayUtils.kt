package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object DisplayUtils {
    /** dp in pixels of this context's display, rounded to the nearest pixel. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (dpToPxFloat(context, dp) + 0.5f).toInt()

    @JvmStatic
    fun dpToPxFloat(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    /** The activity that this context is or wraps; null if there is none. */
    @JvmStatic
    fun findActivity(context: Context?): Activity? {
        var c = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }
}
