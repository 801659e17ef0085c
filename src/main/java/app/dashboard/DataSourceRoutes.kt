/*
 * Declares three navigation routes, each tied by @ClassBinding to a target class; openLink also
 * tags its string argument with the source key "link".
 */
package app.dashboard

import annotations.ClassBinding
import annotations.SourceKey
import app.common.api.IntentProxyFactory
import com.zalvolia.health.app.melriLix.ui.switchDataSource.SwitchDataSourceActivity

interface DataSourceRoutes {
    @ClassBinding(clazz = SwitchDataSourceActivity::class)
    fun openSwitchDataSource()

    @ClassBinding(clazz = Preconditions::class)
    fun openLink(@SourceKey(key = "link") key: String)

    @ClassBinding(clazz = IntentProxyFactory.IntentArgMarker::class)
    fun openIntentArgMarker()
}
