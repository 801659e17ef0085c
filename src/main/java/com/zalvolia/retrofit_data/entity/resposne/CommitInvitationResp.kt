/*
 * Response extending BaseResp whose invitation data is declared non-null.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class CommitInvitationResp(val data: CommitInvitationData) : BaseResp()
