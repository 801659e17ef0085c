/*
 * Suspending action that, when invoked with a coroutine scope, tells the lucky-draw dashboard
 * activity to load its turn draw.
 */
package app.solravex

import com.zalvolia.health.app.luckydraw.solravex.SolravexLuckyDashboardActivity
import kotlinx.coroutines.CoroutineScope

class DashboardWebInitAction(private val activity: SolravexLuckyDashboardActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.loadTurnDraw()
    }
}
