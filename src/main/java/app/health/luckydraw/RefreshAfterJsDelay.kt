/*
 * Suspending task that waits 2500 ms and then calls activity.loadTurnDraw. If its coroutine is
 * cancelled during the delay, no reload happens.
 */
package app.health.luckydraw

import com.zalvolia.health.app.luckydraw.dynamiclucky.DynamicLuckyDashboardActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RefreshAfterJsDelay(val activity: DynamicLuckyDashboardActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(2500L)
        activity.loadTurnDraw()
    }
}
