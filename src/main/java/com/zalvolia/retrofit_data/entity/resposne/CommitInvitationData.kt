/*
 * Pairs a Boolean flag with an Int integral amount.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class CommitInvitationData(val flag: Boolean, val integral: Int)
