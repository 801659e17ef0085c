/*
 * Presenter contract for the offer detail screen: loading the detail and handling button taps.
 */
package app.alvano

import com.zalvolia.retrofit_data.entity.resposne.AlvaNoBtnItem

interface OfferPresenter {
    fun loadDetail()
    fun onButtonTap(detailItem: AlvaNoBtnItem, position: Int)
}
