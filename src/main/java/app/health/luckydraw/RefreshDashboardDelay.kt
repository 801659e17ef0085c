/*
 * Suspending task that waits 2000 ms and then calls activity.loadTurnDraw. A cancellation during
 * the delay skips the reload.
 */
package app.health.luckydraw

import com.zalvolia.health.app.luckydraw.dynamiclucky.DynamicLuckyDashboardActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RefreshDashboardDelay(val activity: DynamicLuckyDashboardActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(2000L)
        activity.loadTurnDraw()
    }
}
