/*
 * Profile endpoints: fetch the current user's profile and claim its reward.
 */
package app.profile

import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.BaseResp
import com.zalvolia.retrofit_data.entity.resposne.MyProfileResp

interface ProfileService {

    fun getMyProfile(): ApiCall<MyProfileResp>

    fun receiveReward(): ApiCall<BaseResp>

}
