/*
 * Keeps the points activity's pending flag true while its animation runs: start sets it, and end
 * or cancel clears it.
 */
package animation

import android.animation.Animator
import com.zalvolia.health.app.challenge.overResult.GetAllPointsShowActivity

/**
 * Marks the points screen pending while its animation plays.
 */
class LottieListener(private val activity: GetAllPointsShowActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        activity.pending = true
    }

    override fun onAnimationEnd(animation: Animator) {
        activity.pending = false
    }

    /**
     * A cancelled animation also leaves pending false.
     */
    override fun onAnimationCancel(animation: Animator) {
        activity.pending = false
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
