/*
 * Actions the history screen forwards to its presenter: start, refresh, and makeup or receive for
 * one item.
 */
package app.challenge.history

import com.zalvolia.retrofit_data.entity.resposne.ChallengeHistoryItem

interface ChallengeHistoryListener {

    fun start()

    fun onMakeup(item: ChallengeHistoryItem)

    fun onReceive(item: ChallengeHistoryItem)

    fun onRefresh()
}
