/*
 * Declares the request that binds an email address, returning an ApiCall of BaseResp.
 */
package app.health.email

import call.ApiCall
import com.zalvolia.retrofit_data.entity.request.BindEmailReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp

interface EmailBindApi {
    fun bindEmail(request: BindEmailReq): ApiCall<BaseResp>
}
