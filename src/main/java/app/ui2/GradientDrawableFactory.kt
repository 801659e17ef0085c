/*
 * Builds a solid-colour GradientDrawable with its own radius for each corner, and every corner is
 * square by default.
 */
package app.ui2

import android.graphics.drawable.GradientDrawable

object GradientDrawableFactory {
    fun createDrawable(
        color: Int,
        topLeft: Float = 0f,
        topRight: Float = 0f,
        bottomRight: Float = 0f,
        bottomLeft: Float = 0f
    ): GradientDrawable {
        return GradientDrawable().apply {
            this.setColor(color)
            // cornerRadii takes x and y pairs ordered top-left, top-right, bottom-right,
            // bottom-left, so repeating each value gives circular corners.
            val nn = floatArrayOf(
                topLeft,
                topLeft,
                topRight,
                topRight,
                bottomRight,
                bottomRight,
                bottomLeft,
                bottomLeft
            )
            cornerRadii = nn
        }
    }
}
