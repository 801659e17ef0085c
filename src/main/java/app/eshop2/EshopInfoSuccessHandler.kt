/*
 * A one-argument success callback that casts its input to EShopInfoResp, hides the loading
 * indicator, then hands the response's data list to the view.
 */
package app.eshop2

import com.zalvolia.retrofit_data.entity.resposne.EShopInfoResp
import kotlin.jvm.internal.Lambda

class EshopInfoSuccessHandler(val holder: EshopInfoHolder) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val resp = p1 as EShopInfoResp
        holder.store.view.dismissLoading()
        holder.store.view.updateListInfo(resp.data)
    }
}
