package onboarding

import android.view.View
import app.common.api.IntentProxyFactory
import com.zalvolia.health.app.boarding.OnBoardingActivity

/** The onboarding buttons: 0 starts the app on its main screen, 1 asks to log in first. */
class OnBoardingClickListener(private val activity: OnBoardingActivity, private val which: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val navigator = IntentProxyFactory.createForActivity(activity, OnBoardingActivity.OnBoardingNavigator::class.java)
        if (which == 0) {
            navigator.openMain()
            activity.finish()
        } else {
            navigator.openLoginOptions()
        }
    }
}
