/*
 * Opens a screen through the navigator of the component's presenter model: true opens daily
 * health, false opens the data-source switch, and a null navigator does nothing.
 */
package app.eshop.click

import com.zalvolia.health.app.heath.dashboard.components.todayHealthData.TodayHealthDataComponent

class HealthDataVisibilityCallback(val component: TodayHealthDataComponent) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        if (visible) {
            TodayHealthDataComponent.presenter(component).model.navigator?.openDailyHealth()
        } else {
            TodayHealthDataComponent.presenter(component).model.navigator?.openSwitchDataSource()
        }
    }
}
