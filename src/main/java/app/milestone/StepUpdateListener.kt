package app.milestone

import android.animation.ValueAnimator
import com.zalvolia.health.basic.views.MilestoneView

/**
 * Moves the milestone view to each animated step and redraws it.
 */
class StepUpdateListener(private val view: MilestoneView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.animatorStep = animation.animatedValue as Int
        view.postInvalidate()
    }
}
