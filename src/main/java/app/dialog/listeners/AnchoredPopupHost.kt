/*
 * Places an inflated popup view directly below a target view, inside the target's parent layout. A
 * subclass sets anchorView. attachTo then moves it into the target's parent, runs the caller's
 * configure callback and rewrites its layout params for ConstraintLayout, RelativeLayout or
 * FrameLayout parents. detach takes it out again. The topMargin field is read only after configure
 * runs, so setting it inside the callback takes effect.
 */
package app.dialog.listeners

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout

open class AnchoredPopupHost(context: Context) {
    val inflater by lazy { LayoutInflater.from(context) }
    var topMargin: Int = 0
    var anchorView: View? = null


    /**
     * Removes the anchor from whatever parent holds it, and yields null without doing anything
     * when there is no anchor or it has no parent.
     */
    fun detach() = (anchorView?.parent as? ViewGroup)?.let {
        it.removeView(anchorView)
    }


    fun attachTo(constraintLayout: View, configure: (AnchoredPopupHost) -> Unit) {
        anchorView?.let { anchor ->
            (constraintLayout.parent as ViewGroup).let { parent ->
                if (parent != anchor.parent) {
                    (anchor.parent as? ViewGroup)?.removeView(anchor)
                    parent.addView(anchor)
                }
            }
            configure(this)
            val lp = anchor.layoutParams
            // place the popup relative to the given view, depending on the parent layout type
            when (lp) {
                is ConstraintLayout.LayoutParams -> {
                    lp.topToBottom = constraintLayout.id
                    lp.startToStart = constraintLayout.id
                    lp.endToEnd = constraintLayout.id
                    // A width of 0 means match constraints, so the popup spans the target between
                    // its start and end edges.
                    lp.width = 0
                }
                is RelativeLayout.LayoutParams -> {
                    lp.addRule(RelativeLayout.BELOW, constraintLayout.id)
                    lp.addRule(RelativeLayout.ALIGN_START, constraintLayout.id)
                    lp.width = constraintLayout.width
                }
                is FrameLayout.LayoutParams -> {
                    lp.setMarginStart(constraintLayout.left)
                    lp.topMargin = constraintLayout.top
                    lp.width = constraintLayout.width
                }
            }
            // Precondition: the params must be MarginLayoutParams, or this cast throws
            // ClassCastException.
            lp as ViewGroup.MarginLayoutParams
            lp.setMarginStart(if (lp is FrameLayout.LayoutParams) constraintLayout.left else 0)
            // A FrameLayout anchor is offset by the target's position: topMargin 8 with a target
            // top of 120 gives 128. Other layouts get just topMargin and a start margin of 0.
            lp.topMargin = topMargin + if (lp is FrameLayout.LayoutParams) constraintLayout.top else 0
            anchor.layoutParams = lp
        }
    }

}
