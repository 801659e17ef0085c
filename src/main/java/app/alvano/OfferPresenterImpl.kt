/*
 * Fetches one offer's detail through the repository, pushes the result to the view, and routes
 * button taps to links or in-app navigation.
 */
package app.alvano

import app.common.api.ApiCallbackBuilder
import app.message.GBAMessage
import com.zalvolia.retrofit_data.entity.resposne.AlvaNoBtnItem

class OfferPresenterImpl(
    private val offerNo: Int,
    private val view: OfferView,
    private val repository: OfferRepository,
) : OfferPresenter {

    override fun loadDetail() {
        val request = ApiCallbackBuilder(false) { repository.fetchDetail(offerNo) }
        // Both callbacks are registered before subscribe starts the call. A success with null data
        // shows nothing.
        request.setOnSuccess {
            it.data?.let { detail ->
                view.showMessage(detail.firstTitle)

                // The detail goes first and every discount info entry follows, so the header row
                // comes before the discount rows.
                mutableListOf<Any>().apply {
                    add(detail)

                    addAll(detail.discountInfoVo)

                    view.showList(this)
                }
            }
        }
        request.setOnFail {
            view.showError(it)
        }
        request.subscribe()
    }

    override fun onButtonTap(detailItem: AlvaNoBtnItem, position: Int) {
        if (detailItem.isExternalLink()) {
            if (detailItem.isHangSengLink()) {
                view.openInAppLink(detailItem.redirectLink)
            } else {
                view.openExternalLink(detailItem.redirectLink)
            }
        } else {
            // If the internal jump code maps to no message type, the tap does nothing.
            GBAMessage.typeOf(detailItem.internalJumpCode)?.let { messageType ->
                view.navigateTo(messageType)
            }
        }
    }
}
