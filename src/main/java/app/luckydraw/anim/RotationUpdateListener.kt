package app.luckydraw.anim

import android.animation.ValueAnimator
import com.zalvolia.health.app.luckydraw.dynamiclucky.DynamicLuckyDashboardActivity

/**
 * Keeps the GO button's current rotation (0 to 360 degrees) on the activity while it spins, so
 * the button can be snapped to the next 45-degree step when the draw stops.
 */
class RotationUpdateListener(private val activity: DynamicLuckyDashboardActivity) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.scale = animation.animatedValue as Float
    }
}
