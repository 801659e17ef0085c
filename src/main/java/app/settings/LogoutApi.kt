/*
 * Declares the logout request, which returns an ApiCall yielding a BaseResp.
 */
package app.settings

import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.BaseResp

interface LogoutApi {

    fun logout(): ApiCall<BaseResp>

}
