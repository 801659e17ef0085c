package app.luckydraw.anim

import android.animation.ValueAnimator
import com.zalvolia.health.app.luckydraw.dynamiclucky.DynamicLuckyDashboardActivity
import com.zalvolia.health.app.luckydraw.ferriswheel.FerrisWheelLuckyDashboardActivity

/**
 * Keeps the GO button's current rotation (0 to 360 degrees) on the activity while it spins, so
 * the button can be snapped to the next 45-degree step when the draw stops.
 */
class RotationUpdateListener private constructor(private val target: Any) :
    ValueAnimator.AnimatorUpdateListener {

    constructor(activity: DynamicLuckyDashboardActivity) : this(activity as Any)

    constructor(activity: FerrisWheelLuckyDashboardActivity) : this(activity as Any)

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val degrees = animation.animatedValue as Float
        when (target) {
            is DynamicLuckyDashboardActivity -> target.scale = degrees
            is FerrisWheelLuckyDashboardActivity -> target.wheelScale = degrees
        }
    }
}
