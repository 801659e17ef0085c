/*
 * Runs card verification: it shows loading, wires a ChangeListeners to the view and hands it to
 * the repository wrapped in a ResultCallbackAdapter.
 */
package app.cardbind

import app.common.api.ChangeListeners
import app.common.api.ResultCallbackAdapter
import com.zalvolia.retrofit_data.entity.resposne.NTTCardVerifyDataUseful

internal class CardBindPresenter(
    internal val view: CardBindView,
    internal val repository: CardBindRepository
) {
    fun verifyCard(cardData: String, last4: String, verifyCode: String) {
        view.onLoading()
        ChangeListeners<NTTCardVerifyDataUseful>().also { lc ->
            lc.setValueCallback { _, data ->
                view.hideLoading()
                // Only relation code 330100 counts as success. Any other code throws
                // IllegalStateException from inside this callback, after loading is already
                // hidden.
                if (data.relationCode == 330100) view.onVerifySuccess() else throw IllegalStateException("fail!")
            }
            lc.setEventCallback { _, e ->
                view.hideLoading()
                view.showError(e)
            }
            repository.verifyCard(cardData, last4, verifyCode, ResultCallbackAdapter(lc))
        }
    }
}
