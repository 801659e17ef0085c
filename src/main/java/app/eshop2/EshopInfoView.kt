/*
 * The view contract driven by the shop-info callbacks: hide loading, show the list, show an error.
 */
package app.eshop2

import app.network.ApiException
import com.zalvolia.retrofit_data.entity.resposne.EshopInfo

interface EshopInfoView {

    fun dismissLoading()

    fun updateListInfo(list: List<EshopInfo>)

    fun showErrorMsg(e: ApiException)
}
