/*
 * onStepsChanged's result decides whether the presenter dispatches; each dispatch calls exactly
 * one of the three completion methods.
 */
package app.steps2

import app.steps.TodayStepsInfo

interface StepsView {

    fun onLoading()
    fun unLoading()

    fun onStepsChanged(steps: Int): Boolean

    fun callbackIllegalSteps()

    fun callbackLegitimateSteps()

    fun completeAvailable(info: TodayStepsInfo)

    fun notComplete(info: TodayStepsInfo)
    fun completeNotAvailable(info: TodayStepsInfo?, receive: Boolean)

    fun enableButton(enable: Boolean)
}
