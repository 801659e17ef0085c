/*
 * Refresh callback for a LoadMoreAdapter: it ignores the adapter and calls load() on the
 * activity's presenter, typed as a WinningRecordsPager.
 */
package com.zalvolia.health.app.luckydraw.award

import app.loadmore.LoadMoreAdapter
import app.winning.WinningRecordsPager

class WinningRecordsRefreshAction(
    private val activity: WinningRecordsActivity
) : (LoadMoreAdapter) -> Unit {
    override fun invoke(adapter: LoadMoreAdapter) {
        val winningRecordsPager: WinningRecordsPager = activity.presenter
        winningRecordsPager.load()
    }
}
