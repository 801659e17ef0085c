/*
 * On a successful status response, hides loading and always reports false; true comes only from
 * ErrorStatusHandler's 100412 case.
 */
package app.dataauth

import com.zalvolia.retrofit_data.entity.resposne.BaseResp

class SuccessHandler(
    val holder: StatusPresenter
) : (BaseResp) -> Unit {
    override fun invoke(resp: BaseResp) {
        holder.view.hideLoading()
        holder.view.onReceiveStatus(false)
    }
}
