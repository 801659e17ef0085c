/*
 * Runs one dashboard step on demand: mode 0 shows a mask layer with a touch listener, sets the
 * status bar colour and animates the today-steps card, and any other mode calls the component's
 * finishGuide instead.
 */
package app.dashboard

import android.view.View
import androidx.core.content.ContextCompat
import image.FragmentHelper
import app.dashboard.animation.StepsAnimator
import com.zalvolia.health.R
import com.zalvolia.health.app.heath.dashboard.components.todaySteps.TodayStepsComponent
import com.zalvolia.health.app.heath.dashboard.vipper.DashboardComponent
import com.zalvolia.health.basic.BaseActivity
import com.zalvolia.health.basic.BaseFragment

class DashboardTask constructor(private val component: DashboardComponent, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                component.rootView.findViewById<View>(R.id.maskLayer).visibility = View.VISIBLE
                component.rootView.findViewById<View>(R.id.maskLayer).setOnTouchListener(TouchConsumer.INSTANCE)
                ((FragmentHelper.getFragment(component) as BaseFragment).activity as BaseActivity).window.statusBarColor = ContextCompat.getColor(component.context, com.hangseng.gbawellness.R.color.default_black)
                val todaySteps = component.rootView.findViewById<TodayStepsComponent>(R.id.component_todaySteps)
                // The animator is sized from the card's current width and twice its height, so the
                // card must already be laid out or both sizes are zero.
                val animator = StepsAnimator(component.context, todaySteps.width, todaySteps.height * 2)
                // The animator is stored on the component as bootTask before it starts, so the
                // component holds the running animator.
                component.bootTask = animator
                // 动画
                animator.start(todaySteps, TodayStepsLayoutAction(todaySteps, component))
            }
            else -> {
                component.finishGuide()
            }
        }

    }
}
