/*
 * Contract for submitting a profile edit; the result comes back as an ApiCall wrapping BaseResp.
 */
package app.profile2

import call.ApiCall

import com.zalvolia.retrofit_data.entity.request.MyProfileEditReq
import com.zalvolia.retrofit_data.entity.resposne.BaseResp

interface ProfileEditApi {

    /**
     * 编辑个人信息
     * */
    fun editProfile(request: MyProfileEditReq): ApiCall<BaseResp>

}
