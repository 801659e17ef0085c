/*
 * Declares the consent-status endpoint, which takes a DmConsentStatusReq and returns an ApiCall
 * yielding a BaseResp.
 */
package app.health.consent

import call.ApiCall
import com.zalvolia.retrofit_data.entity.request.DmConsentStatusReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp

interface ConsentApi {
    
    /**
     * 请求同意状态
     * @param request 请求参数
     * @return API调用
     */
    fun requestConsentStatus(request: DmConsentStatusReq): ApiCall<BaseResp>
}
