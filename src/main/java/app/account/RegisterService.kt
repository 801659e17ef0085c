/*
 * Network calls behind normal registration: creating an account, sending an SMS code and modifying
 * a password, each returning an ApiCall of its response type.
 */
package app.account

import call.ApiCall

import com.zalvolia.retrofit_data.entity.request.ModifyPwdReq
import com.zalvolia.retrofit_data.entity.request.RegisterReq
import com.zalvolia.retrofit_data.entity.request.SendSmsReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.zalvolia.retrofit_data.entity.resposne.RegisterResp

interface RegisterService {
    fun register(req: RegisterReq): ApiCall<RegisterResp>

    fun sendSmsCode(req: SendSmsReq): ApiCall<BaseResp>

    fun modifyPassword(req: ModifyPwdReq): ApiCall<BaseResp>
}
