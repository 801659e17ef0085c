/*
 * Dismisses the popup when its animation ends, but only if the popup's state is 2 at that moment;
 * start, cancel and repeat are ignored.
 */
package app.reward

import android.animation.Animator

class PopupAnimatorListener(val popup: IntegralPopup) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {
        if (popup.state == 2) popup.dismiss()
    }
}
