/*
 * The model contract, which builds the token-login call from a mutable parameter map.
 */
package app.tokenlogin

import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.QHMSInfoResp

interface TokenLoginRepository {
    fun requestTokenLogin(params: MutableMap<String, String>): ApiCall<QHMSInfoResp>
}
