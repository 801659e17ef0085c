/*
 * Request supplier for StatusPresenter: shows the view's loading state, then returns the
 * repository's fetch call.
 */
package app.dataauth

import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.BaseResp

class LoadRequestInvoker(
    val holder: StatusPresenter
) : () -> ApiCall<BaseResp> {
    override fun invoke(): ApiCall<BaseResp> {
        holder.view.showLoading()
        return holder.repository.fetch()
    }
}
