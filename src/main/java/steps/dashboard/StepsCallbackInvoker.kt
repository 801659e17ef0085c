/*
 * Asks the component's navigator to switch the data source, and does nothing when the navigator is
 * null.
 */
package steps.dashboard

import com.zalvolia.health.app.heath.dashboard.components.todaySteps.TodayStepsComponent

class StepsCallbackInvoker(val c: TodayStepsComponent) : () -> Unit {

    override fun invoke() {
        c.presenter.mvp.navigator?.toSwitchDataSource();
        return Unit;
    }
}
