/*
 * Loads one page per load() call. Source 0 selects winning records and any other value selects
 * reward history. The request, success and failure objects all share this pager, so they read and
 * advance the same page counter.
 */
package app.winning

import app.common.api.ApiCallbackBuilder

class WinningRecordsPager(
    val pageSize: Int,
    val view: WinningRecordsView,
    val model: WinningRecordsApi,
    val source: Int,
) {
    /**
     * Starts at 1 and is raised only by the success handlers, so a failed load retries the same
     * page.
     */
    var page = 1
    fun load() {
        // Each branch builds its request source and both handlers from this pager before calling
        // subscribe().
        if (source == 0) {
            ApiCallbackBuilder(false, WinningRecordsCall(this@WinningRecordsPager)).apply {
                setOnSuccess(WinningRecordsSuccess(this@WinningRecordsPager))
                setOnFail(WinningRecordsError(this@WinningRecordsPager))
                subscribe()
            }

        } else {
            ApiCallbackBuilder(false, WeldeTorHistoryCall(this@WinningRecordsPager)).apply {
                setOnSuccess(WeldeTorHistorySuccess(this@WinningRecordsPager))
                setOnFail(WeldeTorHistoryError(this@WinningRecordsPager))
                subscribe()
            }

        }
    }
}
