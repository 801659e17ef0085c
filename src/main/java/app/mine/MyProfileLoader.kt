/*
 * Fetches the user's profile and reports the outcome through an ApiResultCallback.
 */
package app.mine

import app.common.api.ApiCallbackBuilder
import com.zalvolia.retrofit_data.entity.resposne.MyProfileData

interface MyProfileLoader {
    fun loadProfile(callback: ApiCallbackBuilder.ApiResultCallback<MyProfileData>)
}
