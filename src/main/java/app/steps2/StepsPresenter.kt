/*
 * Holds today's step info and turns it into a view state. In loadTodaySteps a fetched value
 * replaces steps but is dispatched only when onStepsChanged returns true; an error dispatches the
 * info already held. dispatchStepsState shows negative counts as zero, else picks received, goal
 * reached or not complete.
 */
package app.steps2

import app.common.api.ChangeListeners
import app.common.api.ResultCallbackAdapter
import app.mvp.MvpComponent
import app.steps.TodayStepsInfo
import app.bridge.Y

class StepsPresenter(val mvp: MvpComponent<StepsView, StepsService, StepsNavigator>) {

    /**
     * Used until a load succeeds: 0 steps, goal 10000, integral 10, not received.
     */
    var steps = TodayStepsInfo(
        0,
        10000,
        10,
        Y.a(750),
        false
    )

    fun loadTodaySteps() {
        val listeners = ChangeListeners<TodayStepsInfo>()
        listeners.setValueCallback { _, data ->
            this.steps = data
            if (mvp.view.onStepsChanged(data.steps)) {
                dispatchStepsState()
            }
        }
        listeners.setEventCallback { _, _ ->
            dispatchStepsState()
        }
        mvp.service.getTodaySteps(ResultCallbackAdapter(listeners))
    }

    fun dispatchStepsState() {
        if (steps.steps < 0) {
            mvp.view.callbackIllegalSteps()
            // 步数非法时按0步展示
            val info = steps.run {
                TodayStepsInfo(
                    0,
                    finalSteps,
                    integral,
                    receiveStatus,
                    isReceived
                )
            }
            mvp.view.notComplete(info)
        } else {
            mvp.view.callbackLegitimateSteps()
            when {
                // Received is checked before the goal; otherwise 10000 of 10000 gives
                // completeAvailable and 9999 gives notComplete.
                steps.isReceived -> {
                    mvp.view.completeNotAvailable(steps, true)
                }
                steps.steps >= steps.finalSteps -> {
                    mvp.view.completeAvailable(steps)
                }
                else -> {
                    mvp.view.notComplete(steps)
                }
            }
        }
    }

}
