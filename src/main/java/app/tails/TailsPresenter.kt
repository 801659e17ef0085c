/*
 * Loads tails through the repository and passes them to the view. The ChangeListeners value
 * callback maps each response item to a display item built from its description and id, with null
 * as the first argument. A null or empty data list shows noTails, and so does any event callback.
 * ResultCallbackAdapter wraps the callback so it fits the repository's ApiResultCallback.
 */
package app.tails

import app.common.api.ChangeListeners
import app.common.api.ResultCallbackAdapter
import com.zalvolia.retrofit_data.entity.resposne.TailsResp
import app.tail.TailOf711
import app.mvp.MvpComponent

class TailsPresenter(private val mvpPresenter: MvpComponent<TailsView, TailsRepository, Void>) {

    fun loadTails() {
        val api = mvpPresenter.model

        val callback = ChangeListeners<TailsResp>().apply {
            setValueCallback { _, resp ->
                val data = resp.data
                if (data.isNullOrEmpty()) {
                    mvpPresenter.view.noTails()
                } else {
                    mvpPresenter.view.bindTails(
                        data.map { tail -> TailOf711(null, tail.description, tail.id) }
                    )
                }
            }
            setEventCallback { _, _ ->
                mvpPresenter.view.noTails()
            }
        }

        api.fetchTails(ResultCallbackAdapter(callback))
    }
}
