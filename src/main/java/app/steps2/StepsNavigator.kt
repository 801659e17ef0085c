/*
 * Navigation for the steps screen: each ClassBinding names a target class, the two activities or
 * IntentProxyFactory.ResultMarker for openWithIntent, which takes an Intent callback.
 */
package app.steps2

import android.content.Intent
import annotations.ClassBinding
import app.common.api.IntentProxyFactory
import com.zalvolia.health.app.melriLix.ui.switchDataSource.SwitchDataSourceActivity
import com.zalvolia.health.app.heath.ranking.RankingActivity

interface StepsNavigator {
    @ClassBinding(clazz = SwitchDataSourceActivity::class)
    fun toSwitchDataSource()

    @ClassBinding(clazz = RankingActivity::class)
    fun toRanking()

    @ClassBinding(clazz = IntentProxyFactory.ResultMarker::class)
    fun openWithIntent(callback: (Intent) -> Unit)
}
