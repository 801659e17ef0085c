/*
 * Declares the two requests the account settings code makes, each returned as an ApiCall with its
 * typed response.
 */
package account.settings

import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.AccountSettingResp
import com.zalvolia.retrofit_data.entity.resposne.BaseResp

interface AccountSettingsModel {

    fun getAccountSettings(): ApiCall<AccountSettingResp>

    fun fetchBaseStatus(): ApiCall<BaseResp>
}
