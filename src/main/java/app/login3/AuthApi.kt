/*
 * Declares two account calls, registration and password change, each returning an ApiCall typed to
 * its response.
 */
package app.login3

import call.ApiCall
import com.zalvolia.retrofit_data.entity.request.ModifyPwdReq
import com.zalvolia.retrofit_data.entity.request.RegisterReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.zalvolia.retrofit_data.entity.resposne.RegisterResp

interface AuthApi {

	fun register(params: RegisterReq): ApiCall<RegisterResp>

	fun modifyPassword(params: ModifyPwdReq): ApiCall<BaseResp>

}
