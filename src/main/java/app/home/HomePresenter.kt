/*
 * Loads home page data and routes it to the view by tab. loadTab puts a success callback and an
 * error callback into ChangeListeners, wraps them in ResultCallbackAdapter and passes that to the
 * model's getHomePageData. On success HomeDataCallback sends articles, challenges or both, then
 * calls onSuccess with the whole data; on failure the view gets onCertificateException or
 * onApiFail.
 */
package app.home

import app.challenge2.ChallengeInfo
import app.common.api.ChangeListeners
import app.common.api.ResultCallbackAdapter
import app.mvp.MvpComponent
import com.zalvolia.retrofit_data.entity.resposne.HomePageResp
import java.security.cert.CertificateException

class HomePresenter(val mvp: MvpComponent<HomeView, HomePageService, Void>){

    fun loadTab(tab: HomeTab) {
        val listeners = ChangeListeners<HomePageResp>()
        listeners.setValueCallback(HomeDataCallback(tab,this))
        listeners.setEventCallback { _, e ->
            if (e.source?.cause is CertificateException) {
                mvp.view.onCertificateException()
            }else{
                mvp.view.onApiFail() }
            }
        mvp.model.getHomePageData (ResultCallbackAdapter(listeners))
    }

    class HomeDataCallback(val tab: HomeTab,val presenter: HomePresenter) : (ChangeListeners<HomePageResp>, HomePageResp) -> Unit {
        override fun invoke(p1: ChangeListeners<HomePageResp>, p2: HomePageResp) {
            val dat = p2.data
            when(tab){
                HomeTab.All -> {
                    presenter.mvp.view.onArticleSuccess(dat.article)
                    val challenge = dat.activity
                    // Each activity becomes a ChallengeInfo with an empty string and false in
                    // fixed slots; status 3, type "2" and status 1 each set one flag, so status 1
                    // with type "2" sets the last two.
                    presenter.mvp.view.onChallengeSuccess(challenge.map {
                        ChallengeInfo(
                            it.id,
                            it.title,
                            it.description,
                            it.days,
                            "",
                            false,
                            it.status == 3,
                            false,
                            it.type == "2",
                            it.status == 1)
                    })

                }
                HomeTab.News -> {
                    presenter.mvp.view.onArticleSuccess(dat.article)
                }
                // The mapping repeats the All branch; changes to ChallengeInfo must be made in
                // both.
                HomeTab.Challenge -> {
                    val challenge = dat.activity
                    presenter.mvp.view.onChallengeSuccess(challenge.map {
                        ChallengeInfo(
                            it.id,
                            it.title,
                            it.description,
                            it.days,
                            "",
                            false,
                            it.status == 3,
                            false,
                            it.type == "2",
                            it.status == 1)
                    })
                }
            }
            // Runs after the tab-specific calls, for every tab.
            presenter.mvp.view.onSuccess(dat)

        }
    }

}
