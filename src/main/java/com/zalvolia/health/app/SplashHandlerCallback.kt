/*
 * Handles a splash Message by launching a coroutine in the activity's lifecycle scope. When
 * FirstLaunchReader reads true, the coroutine opens onboarding; otherwise it opens the main
 * screen. In both cases it then finishes the splash activity.
 */
package com.zalvolia.health.app

import android.os.Message
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.listeners.FirstLaunchReader
import app.listeners.IntentExtrasCopier
import app.bridge.Y
import app.ui2.PreferenceHolder

/**
 * Splash页消息回调：根据本地标记决定后续跳转，然后关闭页面
 */
class SplashHandlerCallback(private val activity: SplashActivity) : (Message) -> Boolean {
    override fun invoke(msg: Message): Boolean {
        activity.lifecycleScope.launch {
            if (PreferenceHolder(activity).read(FirstLaunchReader)) {
                activity.loginModel.repository.openOnBoarding()
            } else {
                // The boolean extra defaults to true when the intent lacks it. IntentExtrasCopier
                // is built from the activity so its extras can be passed on.
                activity.loginModel.repository.openMain(
                    activity.intent.getBooleanExtra(Y.a(4907), true),
                    IntentExtrasCopier(activity)
                )
            }
            activity.finish()
        }
        // Reports the message as handled right away, before the coroutine has run.
        return true
    }


}
