/*
 * Request body holding only the invitation key to be parsed.
 */
package com.zalvolia.retrofit_data.entity.request

data class EidParseReq(
    val invitationKey: String
)
