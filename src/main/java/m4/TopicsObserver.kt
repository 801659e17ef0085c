package m4

import com.zalvolia.health.tools.LifecycleData

/**
 * Reloads the topics whenever the entrance data changes (a login or logout changes the user's
 * topics).
 */
class TopicsObserver(private val presenter: ArticlePresenter) :
    (LifecycleData<Boolean>, LifecycleData<Boolean>) -> Unit {
    override fun invoke(p1: LifecycleData<Boolean>, p2: LifecycleData<Boolean>) {
        presenter.refresh()
    }
}
