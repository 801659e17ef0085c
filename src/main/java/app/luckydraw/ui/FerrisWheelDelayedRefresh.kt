/*
 * Suspends for 2000 ms without blocking a thread, then calls the activity's loadTurnDraw; it must
 * run inside a coroutine.
 */
package app.luckydraw.ui

import com.zalvolia.health.app.luckydraw.ferriswheel.FerrisWheelLuckyDashboardActivity
import kotlinx.coroutines.delay

class FerrisWheelDelayedRefresh(private val activity: FerrisWheelLuckyDashboardActivity) {
    suspend fun refresh() {
        delay(2000L)
        activity.loadTurnDraw()
    }
}
