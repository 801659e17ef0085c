package anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.hangseng.gbawellness.R
import com.zalvolia.health.app.mgm.Integral50Activity

/**
 * When the points animation has played once, the "experience now" button appears and closes the
 * page.
 */
class LottieListener(private val activity: Integral50Activity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (activity.hasPlayed) return
        activity.hasPlayed = true
        activity.findViewById<View>(R.id.btn_experience_now)?.apply {
            visibility = View.VISIBLE
            setOnClickListener(activity)
        }
    }
}
