/*
 * Navigation contract with no bodies here. Each method carries a ClassBinding annotation that
 * names the activity class it is tied to.
 */
package app.health

import annotations.ClassBinding
import com.zalvolia.health.app.melriLix.ui.switchDataSource.SwitchDataSourceActivity
import com.zalvolia.health.app.heath.daily.HeathDailyActivity

interface HealthNavigator {
    @ClassBinding(clazz = HeathDailyActivity::class)
    fun openDailyHealth()

    @ClassBinding(clazz = SwitchDataSourceActivity::class)
    fun openSwitchDataSource()
}
