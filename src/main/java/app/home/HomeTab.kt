/*
 * Home tabs: All shows articles and challenges, News articles, Challenge challenges.
 */
package app.home

enum class HomeTab {

    All,
    News,
    Challenge,
}
