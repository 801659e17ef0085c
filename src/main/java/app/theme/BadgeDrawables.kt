/*
 * Shared GradientDrawable badge backgrounds that differ only in fill colour and use the same
 * uneven corner rounding.
 */
package app.theme

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import app.bridge.Y

object BadgeDrawables {

    val badgeDrawable = GradientDrawable().apply {
        setColor(Color.parseColor(Y.a(3614)))
        // cornerRadii takes x/y pairs clockwise from the top-left corner. Here top-left and
        // bottom-right are square, top-right has a 10px radius and bottom-left has 50px.
        cornerRadii = floatArrayOf(
            0f,
            0f,
            10f,
            10f,
            0f,
            0f,
            50f,
            50f
        )
    }

    val greenDrawable = GradientDrawable().apply {
        setColor(Color.parseColor("#34A344"))
        cornerRadii = floatArrayOf(
            0f,
            0f,
            10f,
            10f,
            0f,
            0f,
            50f,
            50f
        )
    }
}
