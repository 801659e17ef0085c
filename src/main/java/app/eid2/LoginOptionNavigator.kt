/*
 * The ClassBinding annotation ties openLoginOption to LoginOptionViaActivity.
 */
package app.eid2

import annotations.ClassBinding
import com.zalvolia.health.app.agreement.tc.LoginOptionViaActivity

interface LoginOptionNavigator {

  @ClassBinding(clazz = LoginOptionViaActivity::class)
  fun openLoginOption()
}
