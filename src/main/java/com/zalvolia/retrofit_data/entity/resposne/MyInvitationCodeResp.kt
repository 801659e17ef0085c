/*
 * Response type carrying an InvitationCodeData payload on top of BaseResp.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class MyInvitationCodeResp(
    val data: InvitationCodeData
) : BaseResp()
