/*
 * Turns a status lookup into a view update: a non-null error is shown; otherwise the data's
 * isSet() becomes the consent flag.
 */
package app.health.consent

import app.network.ApiException
import com.zalvolia.retrofit_data.entity.resposne.DmConsentStatusData

/**
 * 处理同意状态查询结果
 */
class ConsentResultHandler(val presenter: ConsentPresenter) : (ApiException?, DmConsentStatusData?) -> Unit {
    override fun invoke(error: ApiException?, data: DmConsentStatusData?){
        if(error!=null){
            presenter.view.showError(error)
        }else{
            // Null data counts as not consented; this handler never hides loading.
            val c = data?.isSet()?:false
            presenter.view.setConsentStatus(c)
        }
    }

}
