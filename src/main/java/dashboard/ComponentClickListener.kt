package dashboard

import android.view.View
import app.common.api.IntentProxyFactory
import app.steps2.StepsNavigator
import com.zalvolia.health.app.heath.dashboard.components.todaySteps.TodayStepsComponent
import com.zalvolia.health.basic.MelriLixActivity

/**
 * Clicks on the today-steps card: 0 the help icon, 1 the ranking link, 2 the button that turns the
 * health data on (authorization, then the choice of step source).
 */
class ComponentClickListener(
    private val component: TodayStepsComponent,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> TodayStepsComponent.onSecondaryButtonClick(component, view)
            1 -> TodayStepsComponent.onStatusButtonClick(component, view)
            else -> (component.context as? MelriLixActivity)?.ensureAuthorized {
                IntentProxyFactory.createForContext(component.context, StepsNavigator::class.java)
                    .toSwitchDataSource()
            }
        }
    }
}
