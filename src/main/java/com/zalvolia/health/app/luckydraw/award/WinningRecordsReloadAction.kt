/*
 * Reload callback for a LoadMoreAdapter that ignores the adapter and calls load() on the
 * activity's presenter, the same call the refresh action makes.
 */
package com.zalvolia.health.app.luckydraw.award

import app.loadmore.LoadMoreAdapter
import app.winning.WinningRecordsPager

class WinningRecordsReloadAction(
    private val activity: WinningRecordsActivity
) : (LoadMoreAdapter) -> Unit {
    override fun invoke(adapter: LoadMoreAdapter) {
        val winningRecordsPager: WinningRecordsPager = activity.presenter
        winningRecordsPager.load()
    }
}
