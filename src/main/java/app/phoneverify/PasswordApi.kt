package app.phoneverify

import com.zalvolia.retrofit_data.entity.request.ModifyPwdReq
import com.zalvolia.retrofit_data.entity.request.SendSmsReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import yi.d_2

/**
 * Sends the SMS code and changes the password; each answers with BaseResp.
 */
interface PasswordApi {
    fun sendSms(req: SendSmsReq): d_2<BaseResp>
    fun modifyPassword(req: ModifyPwdReq): d_2<BaseResp>
}
