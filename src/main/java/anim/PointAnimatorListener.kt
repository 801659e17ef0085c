package anim

import android.animation.Animator
import android.widget.TextView
import com.hangseng.gbawellness.R
import com.zalvolia.health.app.promoCode.PromoCodeGetPointDialog

/**
 * Shows the points the promo code gave once the dialog's points animation has played.
 */
class PointAnimatorListener(private val dialog: PromoCodeGetPointDialog) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {
        dialog.view?.findViewById<TextView>(R.id.tv_point)?.text = "+${dialog.points}"
    }
}
