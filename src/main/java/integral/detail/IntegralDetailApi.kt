/*
 * Declares the paged fetch of integral details the presenter calls.
 */
package integral.detail

import com.zalvolia.retrofit_data.entity.resposne.IntegralDetailResp
import call.ApiCall

interface IntegralDetailApi {
    fun getIntegralDetail(page:Int, pageSize:Int) : ApiCall<IntegralDetailResp>
}
