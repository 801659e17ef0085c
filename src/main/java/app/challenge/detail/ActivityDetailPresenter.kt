/*
 * Drives the activity detail screen. It asks the interactor for the activity detail or the user's
 * step total and stores each result in the shared ActivityDetailHolder. It then tells the view
 * which loading, button, footer and step states to show. Each request calls loading first and
 * calls unloading in both its value and its error callback. The result handlers in this package
 * call loadTotalSteps again after a join or a refresh.
 */
package app.challenge.detail

import android.text.TextUtils
import app.challenge.ActivityDetailHolder
import app.common.api.ChangeListeners
import app.common.api.ResultCallbackAdapter
import app.listeners.SessionManager
import app.mvp.MvpComponent
import com.zalvolia.retrofit_data.entity.resposne.ActivityDetailResp
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ActivityDetailPresenter(
    val view: MvpComponent<ActivityDetailView, ActivityDetailApi, ActivityDetailRouter>,
    val dataSource: ActivityDetailHolder,
) {

    /**
     * Holds -1 until the first detail arrives, then holds that detail's Int status; a status of 1
     * shows the joined state and 3 hides the footer.
     */
    var joinStatus = -1

    fun loadActivityDetail(activityId: String) {
        view.view.loading()

        val api = view.interactor
        val listeners = ChangeListeners<ActivityDetailResp>()
        listeners.setValueCallback { _, result ->
            dataSource.detail = result

            view.view.unloading()
            view.view.showDetail(result.data)

            joinStatus = result.data.status

            // This shadows the joinStatus field: the String isJoinStatus chooses the button, while
            // the Int status chooses the joined or footer state further down.
            val joinStatus = result.data.isJoinStatus

            // A logged-in user with isJoinStatus "2" gets the hidden, then active, join button; a
            // missing token or any other value gets the plain join button and the default state.
            if (!TextUtils.isEmpty(SessionManager.instance.token) && "2" == joinStatus) {
                view.view.showJoinButtonHidden()
                view.view.showJoinButtonActive()
            } else {
                view.view.showJoinButton()
                view.view.showDefaultState()
            }

            when (this@ActivityDetailPresenter.joinStatus) {
                1 -> view.view.showJoinedSuccess()
                3 -> view.view.showFooterHidden()
            }
        }
        listeners.setEventCallback { _, error ->
            view.view.unloading()
            view.view.showError(error)
            // router is nullable, so no navigation happens after an error when no router is
            // attached.
            view.router?.navigate()
        }
        api.fetchActivityDetail(activityId, ResultCallbackAdapter(listeners))
    }

    fun loadTotalSteps(
        activityId: String,
        isHealthConnected: Boolean
    ) {
        // With health data connected, steps are not fetched here; after a 10 ms delay the whole
        // detail is reloaded on the main thread.
        if (isHealthConnected) {
            GlobalScope.launch(Dispatchers.Default) {
                delay(10)
                GlobalScope.launch(Dispatchers.Main) {
                    loadActivityDetail(activityId)
                }
            }
        } else if (!TextUtils.isEmpty(SessionManager.instance.token)) {
            view.view.loading()

            val api = view.interactor
            val listeners = ChangeListeners<Int>()
            listeners.setValueCallback { _, result ->
                dataSource.count = result
                view.view.unloading()
                view.view.showSteps(result)
            }
            // A failed step request shows 0 instead of an error and leaves dataSource.count
            // unchanged.
            listeners.setEventCallback { _, error ->
                view.view.unloading()
                view.view.showSteps(0)
            }
            api.getMyTotalSteps(activityId, ResultCallbackAdapter(listeners))
        } else {
            // Without a token no request is made, so the step count shows 0.
            view.view.showSteps(0)
        }
    }
}
