/*
 * Response extending BaseResp carrying a non-null Data payload.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class ChallengeQuizResp(val data: Data) : BaseResp()
