package app.webcallback

/**
 * What the article page asks of its presenter.
 */
interface LifecyclePresenter {
    fun start()

    fun onCollectClick()
}
