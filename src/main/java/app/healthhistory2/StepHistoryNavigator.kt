/*
 * Navigation contract whose single method is bound by annotation to StepHistoryListActivity.
 */
package app.healthhistory2

import annotations.ClassBinding

import com.zalvolia.health.app.melriLix.ui.StepHistoryListActivity

interface StepHistoryNavigator {
    @ClassBinding(clazz = StepHistoryListActivity::class)
    fun navigateToStepHistory()
}
