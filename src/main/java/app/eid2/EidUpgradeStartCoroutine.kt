/*
 * Opens the login option screen through a LoginOptionNavigator proxy created for the activity.
 */
package app.eid2

import app.common.api.IntentProxyFactory
import com.zalvolia.health.basic.BaseActivity

class EidUpgradeStartCoroutine(private val activity: BaseActivity) {
  operator fun invoke() {
    IntentProxyFactory.createForActivity(activity, LoginOptionNavigator::class.java).openLoginOption()
  }
}
