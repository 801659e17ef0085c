package activity.list

/**
 * Loads one page of challenges of a list type; results reach the presenter's ActivityListView.
 */
interface ActivityListPresenter {
    fun loadEnded(page: Int)

    fun loadOngoing(page: Int)

    fun loadAll(page: Int)
}
