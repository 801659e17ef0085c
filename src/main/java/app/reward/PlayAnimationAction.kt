/*
 * Builds and starts the popup's two-phase animation. The show phase drops animationView from the
 * top to just above mid-screen, fades area in and bounces txtArea down. The hide phase then
 * returns animationView to y 0 and fades area out. The combined set is stored on the popup so
 * dismissal can cancel it, and its listener may dismiss the popup at the end.
 */
package app.reward

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.BounceInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.DisplayUtils
import com.zalvolia.health.R

class PlayAnimationAction(
    val metrics: DisplayMetrics,
    val context: Context, val popup: IntegralPopup
) : (View, View) -> Unit {
    override fun invoke(view: View, it: View) {
        // Example: heightPixels 2000 and 54.5 dp as 109 px at density 2 give toY = 1000 - 109 =
        // 891.
        val toY = metrics.heightPixels / 2f - DisplayUtils.dpToPxFloat(context, 54.5f)
        val showSet = AnimatorSet()
        showSet.playTogether(
            ObjectAnimator.ofFloat(view.findViewById<ConstraintLayout>(R.id.animationView), "y", 0.0f, toY),
            ObjectAnimator.ofFloat(view.findViewById<ConstraintLayout>(R.id.area), "alpha", 0.0f, 1.0f),
            ObjectAnimator.ofFloat(
                view.findViewById<ConstraintLayout>(R.id.txtArea), "y",
                DisplayUtils.dpToPxFloat(context, 40.0f),
                DisplayUtils.dpToPxFloat(context, 55.0f)
            ).apply {
                interpolator = BounceInterpolator()
                // This delay is added to the one-second duration that showSet sets on every child,
                // so the bounce ends about 1.5 s after start.
                startDelay = 500L
            })
        showSet.duration = 1000L
        val hideSet = AnimatorSet().run {
            playTogether(
                ObjectAnimator.ofFloat(view.findViewById<ConstraintLayout>(R.id.animationView), "y", 0.0f),
                ObjectAnimator.ofFloat(view.findViewById<ConstraintLayout>(R.id.area), "alpha", 0.0f)
            )
            duration = 1000L
            // hideSet runs only after showSet ends, so this keeps the shown state still for two
            // more seconds.
            startDelay = 2000L
            this
        }
        val animatorSet = AnimatorSet()
        animatorSet.play(hideSet).after(showSet)
        animatorSet.addListener(PopupAnimatorListener(popup))
        animatorSet.start()
        popup.animatorSet = animatorSet
    }
}
