/*
 * Declares the two phone-binding requests, sending a verification SMS and binding a mobile number,
 * each returning a base response as an RxJava Observable.
 */
package app.account.phonebind

import com.zalvolia.retrofit_data.entity.request.BindMobileReq
import com.zalvolia.retrofit_data.entity.request.SendSmsReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import io.reactivex.Observable

interface PhoneBindApi {

    fun sendSms(req: SendSmsReq): Observable<BaseResp>

    fun bindMobile(req: BindMobileReq): Observable<BaseResp>
}
