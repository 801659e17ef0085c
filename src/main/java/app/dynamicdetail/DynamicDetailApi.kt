/*
 * Network calls used by the detail presenter: load one detail by id, and post a button action for
 * it.
 */
package app.dynamicdetail

import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.zalvolia.retrofit_data.entity.resposne.DynamicDetailResp

interface DynamicDetailApi {
    fun fetchDetail(id: Int) : ApiCall<DynamicDetailResp>
    fun submitButtonAction(id: Int, title: String, buttonText: String, link: String) : ApiCall<BaseResp>
}
