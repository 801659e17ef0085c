/*
 * Contract for sending an eID body string to be parsed, returning a deferred ApiCall.
 */
package app.eid

import call.ApiCall
import com.zalvolia.retrofit_data.entity.resposne.EidParseResp

interface EidParseApi {
    fun parseEid(body: String): ApiCall<EidParseResp>
}
