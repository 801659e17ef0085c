/*
 * Screen callbacks for the card-info page; showMyCard or showOtherCard is chosen by whether myCard
 * is null.
 */
package app.cardbind

import app.network.ApiException
import com.zalvolia.retrofit_data.entity.resposne.CardInfoData

interface CardInfoView : LoadingView {
    fun setBindEnabled(enabled: Boolean)
    fun showMyCard(data: CardInfoData)
    fun showOtherCard(data: CardInfoData)
    fun showLoadError(e: ApiException)
}
