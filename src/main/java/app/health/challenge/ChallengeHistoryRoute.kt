/*
 * Route whose openHistory call is bound to ChallengeHistoryActivity through the ClassBinding
 * annotation.
 */
package app.health.challenge

import annotations.ClassBinding
import com.zalvolia.health.app.heath.history.ChallengeHistoryActivity

interface ChallengeHistoryRoute {
    @ClassBinding(clazz = ChallengeHistoryActivity::class)
    fun openHistory()
}
