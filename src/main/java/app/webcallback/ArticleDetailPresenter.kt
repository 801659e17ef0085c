package app.webcallback

/**
 * The routes of the article page (a navigation proxy); it opens no other page yet.
 */
interface ArticleDetailPresenter
