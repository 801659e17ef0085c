/*
 * Acts as a pass-through activity that forwards its launch extras to MainActivity or
 * SplashActivity and then closes itself. Navigator has no hand-written implementation:
 * IntentProxyFactory builds one, and each method's ClassBinding names the activity it opens. The
 * lambda passed to a navigator method edits the outgoing Intent, which is how the extras bundle is
 * copied across. The choice of target depends on how many activities this app's tasks currently
 * hold.
 */
package com.zalvolia.health.notification

import android.app.ActivityManager
import android.content.Intent
import android.os.Bundle
import annotations.ClassBinding
import com.zalvolia.health.BuildConfig
import com.zalvolia.health.app.SplashActivity
import com.zalvolia.health.app.home.MainActivity
import com.zalvolia.health.basic.BaseActivity
import app.ui2.LogDebugAction
import app.bridge.Y
import app.common.api.IntentProxyFactory

class NotificationPendingActivity : BaseActivity() {

    interface Navigator {

        @ClassBinding(MainActivity::class)
        fun openMainActivity(intentAction: (Intent) -> Unit)

        @ClassBinding(SplashActivity::class)
        fun openSplashActivity(intentAction: (Intent) -> Unit)
    }

    /**
     * The proxy is built on first use, inside onCreate, after super.onCreate has run.
     */
    private val navigator: Navigator by lazy {
        IntentProxyFactory.createForActivity(this, Navigator::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val createAction = LogDebugAction(Y.a(4057), "NotificationPendingActivity --> onCreate")
        if (BuildConfig.FLAVOR != "PRO") {
            createAction.invoke()
        }
        // Without extras nothing is opened, and the activity only finishes.
        intent.extras?.let { bundle ->
            val am = getSystemService(ActivityManager::class.java)
            var taskList = 0
            am.appTasks.forEach {
                // Count the activities over all of this app's tasks
                taskList += it.taskInfo.numActivities
            }
            // For example, two tasks holding 1 and 2 activities give 3, which opens MainActivity.
            // A single task holding one activity gives 1, which opens SplashActivity.
            if (taskList > 1) {
                val action = LogDebugAction("NotificationPendingActivity", "NotificationPendingActivity --> taskList > 1")
                if (BuildConfig.FLAVOR != "PRO") {
                    action.invoke()
                }
                navigator.openMainActivity { it.putExtras(bundle) }
            } else {
                val action = LogDebugAction("NotificationPendingActivity", "NotificationPendingActivity --> taskList <= 1")
                if (BuildConfig.FLAVOR != "PRO") {
                    action.invoke()
                }
                navigator.openSplashActivity { it.putExtras(bundle) }
            }
        }
        // finish runs on every path, so this activity never stays on the back stack.
        finish()
    }

}
