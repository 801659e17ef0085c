/*
 * Declares the request for the user's invitation code data, with the result delivered through a
 * callback.
 */
package app.invitation

import app.common.api.ApiCallbackBuilder
import com.zalvolia.retrofit_data.entity.resposne.MyInvitationCodeResp

interface InvitationApi {

    fun getMyInvitationCode(callback: ApiCallbackBuilder.ApiResultCallback<MyInvitationCodeResp>)
}
