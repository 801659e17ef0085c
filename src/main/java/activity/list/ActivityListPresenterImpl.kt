/*
 * Drives a paged list of challenge items. Each load method hands a page number and a fixed page
 * size of 10 to the matching source call through loadPage, which shows loading and skips the
 * request once the end is reached. All three kinds share one callback, which reads the page and
 * loadEnd fields when results arrive, so loadPage must set them before the request starts. Results
 * show empty on an empty first page, otherwise the list, and mark the end when a PagedList's
 * pageIndex equals the current page.
 */
package activity.list

import app.common.api.ApiCallbackBuilder
import app.common.api.ChangeListeners
import app.common.api.ResultCallbackAdapter
import app.challenge2.ChallengeInfo
import app.network.ServerErrorException
import app.ui2.LogInfoAction
import app.mvp.MvpComponent
import app.bridge.Y

class ActivityListPresenterImpl(
    val view: MvpComponent<ActivityListView, ActivityListSource, ChallengeRouter>
) : ActivityListPresenter {
    val routerHolder get() = view

    override fun loadEnded(page: Int) {
        loadPage(page) { view.source.loadEnded(page, 10, callback) }
    }

    override fun loadOngoing(page: Int) {
        loadPage(page) { view.source.loadOngoing(page, 10, callback) }
    }

    override fun loadAll(page: Int) {
        loadPage(page) { view.source.loadAll(page, 10, callback) }
    }

    private var page: Int = 1
    private var loadEnd: Boolean = false
    fun loadPage(page: Int, toLoad: () -> Unit) {
        val msg = Y.a(3112) + page + " isLoadEnd:" + loadEnd
        val logAction = LogInfoAction("ActivityListPresenter", msg)
        // logging is skipped in the PRO flavor
        if ("PRO" != "PRO") {
            logAction.invoke()
        }
        view.ui.loading()
        // Loading page 1 clears the end flag, so a refresh after the end was reached on, say, page
        // 3 reaches the source again.
        if (page == 1)
            loadEnd = false
        this@ActivityListPresenterImpl.page = page
        // Once the end is marked, further pages never reach the source; only the loading state is
        // undone.
        if (loadEnd) {
            view.ui.showContent()
            view.ui.unloading()
        } else {
            toLoad()
        }
    }

    /**
     * Built on first use and shared by all three load kinds, so its page and loadEnd checks apply
     * to whichever kind loaded last.
     */
    val callback : ApiCallbackBuilder.ApiResultCallback<List<ChallengeInfo>> by lazy {
        ResultCallbackAdapter<List<ChallengeInfo>>(ChangeListeners<List<ChallengeInfo>>().apply {
            setValueCallback{changeListeners, it ->
                view.ui.unloading()
                view.ui.showContent()
                if (page == 1 && it.isEmpty()) {
                    view.ui.showEmpty()
                    view.ui.showListEnd()
                } else {
                    view.ui.showList(it)
                    // A result that is not a PagedList carries no pageIndex and never marks the end.
                    val pagedList = (it as? ApiCallbackBuilder.PagedList<ChallengeInfo>)
                    // With page 2 and a PagedList whose pageIndex is 2, loadEnd becomes true and
                    // later non-first pages are skipped.
                    if (page == pagedList?.pageIndex) {
                        loadEnd = true
                        view.ui.showNoMore()
                    }
                }
            }
            // Only an exact ServerErrorException cause, not a subclass, is turned into a value:
            // its data, or an empty list when null, goes through the value callback, so a null on
            // page 1 shows empty and list end.
            setEventCallback{listener, it ->
                if (ServerErrorException::class.java == it.cause?.javaClass) {
                    ((it.cause as ServerErrorException).data as List<ChallengeInfo>? ?: emptyList())
                        .let { v-> listener.valueCallback?.invoke(listener, v) }
                }
                // Any other failure shows empty on the first page and a load error on later pages.
                if (ServerErrorException::class.java != it.cause?.javaClass) {
                    view.ui.unloading()
                    view.ui.showContent()
                    if (page == 1) {
                        view.ui.showEmpty()
                        view.ui.showListEnd()
                    } else {
                        view.ui.showLoadError()
                    }
                }
            }
        })
    }


}
