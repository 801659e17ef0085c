package app.article.list

/**
 * What the article list fragment and component ask of their presenter.
 */
interface ArticleListPresenterContract {
    fun start()

    fun loadArticles()
}
