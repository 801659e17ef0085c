/*
 * When invoked, ignores the Intent and adds a new HelpFragment, with no container or tag, through
 * the child fragment manager of the fragment that hosts the component.
 */
package steps.dashboard

import android.content.Intent
import com.zalvolia.health.app.heath.dashboard.HelpFragment
import com.zalvolia.health.app.heath.dashboard.components.todaySteps.TodayStepsComponent
import com.zalvolia.health.basic.BaseFragment

class HelpFragmentOpener(val c: TodayStepsComponent) : (Intent) -> Unit {

  override fun invoke(msg: Intent) {
    // The cast throws ClassCastException if the host is not a BaseFragment.
    val fragmentManager = (image.FragmentHelper.fragmentOf(c) as BaseFragment).childFragmentManager
    val transaction = fragmentManager.beginTransaction()
    transaction.add(HelpFragment(), null)
    transaction.commit()
    return Unit;
  }

}
