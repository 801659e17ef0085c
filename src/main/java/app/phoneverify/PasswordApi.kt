/*
 * Password-reset network calls: one sends an SMS code and one changes the password, each returning
 * an RxJava Observable of the base response.
 */
package app.phoneverify

import com.zalvolia.retrofit_data.entity.request.ModifyPwdReq
import com.zalvolia.retrofit_data.entity.request.SendSmsReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import io.reactivex.Observable

interface PasswordApi {
    fun sendSms(req: SendSmsReq): Observable<BaseResp>
    fun modifyPassword(req: ModifyPwdReq): Observable<BaseResp>
}
