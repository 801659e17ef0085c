/*
 * HomePresenter calls the per-tab success methods, then onSuccess; failures go to onApiFail or
 * onCertificateException.
 */
package app.home

import app.challenge2.ChallengeInfo
import com.zalvolia.retrofit_data.entity.resposne.ArticleListItem
import com.zalvolia.retrofit_data.entity.resposne.HomePageData

interface HomeView  {

    fun onSuccess(data: HomePageData)

    fun onChallengeSuccess(challenges: List<ChallengeInfo>)

    fun onArticleSuccess(articles: List<ArticleListItem>)

    fun onApiFail()

    fun onCertificateException()
}
