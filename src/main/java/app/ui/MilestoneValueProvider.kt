/*
 * Maps a kind code to one drawing value for a MilestoneView: icon bounds as a Rect, a pixel size
 * or colour as an Int, a text size as a Float, a decoded bitmap, or a string. The kind is fixed at
 * construction, and the value is recomputed on every call.
 */
package app.ui

import android.graphics.BitmapFactory
import android.graphics.Rect
import app.ui2.Utils
import com.zalvolia.health.basic.views.MilestoneView
import com.hangseng.gbawellness.R

// Supplies the drawing value for the milestone view selected by kind
class MilestoneValueProvider(
    private val view: MilestoneView,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            // The bounds start at the origin and take the width and height of the view's current
            // icon bitmap.
            0 -> Rect(
                0,
                0,
                MilestoneView.iconBitmapOf(view).width,
                MilestoneView.iconBitmapOf(view).height
            )
            // Kind 16 has no branch of its own in resolveIntValue and falls to its else branch,
            // which gives 8dp.
            1, 2, 3, 4, 6, 8, 9, 10, 11, 12, 13, 14, 15, 16 -> resolveIntValue()
            5, 17 -> resolveTextSize()
            // Decodes a new bitmap on every call; nothing here caches it.
            7 -> BitmapFactory.decodeResource(view.resources, R.mipmap.icon_activity_exercise)
            18 -> view.context.getString(R.string.challenge_success)
            else -> resolveTextSize()
        }
    }

    /**
     * Kinds 5 and 17 get 9sp. Every other kind gets 10sp, including kinds outside 0 to 18, which
     * reach here through the else branch of invoke.
     */
    fun resolveTextSize(): Float {
        val context = view.context
        return when (kind) {
            5, 17 -> Utils.spToPx(context, 9.0f)
            else -> Utils.spToPx(context, 10.0f)
        }
    }

    /**
     * Sizes are converted from dp with the view's context, so they follow screen density. Kinds 4
     * and 6 return resolved colour ints instead.
     */
    fun resolveIntValue(): Int {
        val context = view.context
        return when (kind) {
            1 -> Utils.dpToPx(context, 2.0f)
            2 -> Utils.dpToPx(context, 12.0f)
            3 -> Utils.dpToPx(context, 7.0f)
            4 -> androidx.core.content.ContextCompat.getColor(context, R.color.text_color_3)
            6 -> androidx.core.content.ContextCompat.getColor(context, R.color.default_green)
            8 -> Utils.dpToPx(context, 15.0f)
            9 -> Utils.dpToPx(context, 4.0f)
            10 -> Utils.dpToPx(context, 5.0f)
            11 -> Utils.dpToPx(context, 0.5f)
            12 -> Utils.dpToPx(context, 8.0f)
            13 -> Utils.dpToPx(context, 5.0f)
            14 -> Utils.dpToPx(context, 14.0f)
            15 -> Utils.dpToPx(context, 16.0f)
            else -> Utils.dpToPx(context, 8.0f)
        }
    }
}
