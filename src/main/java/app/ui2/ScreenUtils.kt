package app.ui2

import android.content.Context

object ScreenUtils {
    /** dp in pixels of this context's display, rounded to the nearest pixel. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (dpToPxFloat(context, dp) + 0.5f).toInt()

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = dpToPx(context, dp)

    @JvmStatic
    fun dpToPxFloat(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
