/*
 * Loads the user's card and then the challenge count, one after the other. The count request
 * starts only after the card info arrives, and loading stays visible until that second request
 * finishes, whether it succeeds or fails.
 */
package app.cardbind

import app.common.api.ChangeListeners
import app.common.api.ResultCallbackAdapter
import com.zalvolia.retrofit_data.entity.resposne.CardInfoResp

internal class CardInfoPresenter(
    private val view: CardInfoView,
    private val repository: CardInfoRepository
) : CardInfoLoader {
    override fun loadCardInfo() {
        view.onLoading()
        ChangeListeners<CardInfoResp>().also { lc ->
            lc.setValueCallback { _, resp ->
                resp.data?.let { data ->
                    if (data.myCard != null) view.showMyCard(data) else view.showOtherCard(data)
                }
                ChangeListeners<Int>().also { ic ->
                    ic.setValueCallback { _, count ->
                        view.hideLoading()
                        // Binding is enabled only when the count is exactly 1.
                        view.setBindEnabled(count == 1)
                    }
                    ic.setEventCallback { _, _ ->
                        view.hideLoading()
                    }
                    repository.getChallengeCount(ResultCallbackAdapter(ic))
                }
            }
            lc.setEventCallback { _, e ->
                view.hideLoading()
                view.showLoadError(e)
            }
            repository.getCardInfo(ResultCallbackAdapter(lc))
        }
    }
}
