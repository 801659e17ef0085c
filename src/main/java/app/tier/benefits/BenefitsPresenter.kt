/*
 * Shared state for the benefits handlers: the MVP component they reach view and model through, a
 * lifecycle owner, the chosen button action, and a level starting at -1.
 */
package app.tier.benefits

import androidx.lifecycle.LifecycleOwner
import com.zalvolia.health.app.tier.benefits.ButtonType
import app.mvp.MvpComponent

class BenefitsPresenter(
    component: MvpComponent<BenefitsView, MembershipBenefitsApi, BenefitsRouter>,
    view: LifecycleOwner
) {
    internal val store = component
    internal val view = view
    /**
     * BenefitsResponseHandler writes this field, and it stays null until a response reaches a
     * branch that picks an action.
     */
    internal var benefitAction: ButtonType? = null
    internal var level: Int = -1
}
