/*
 * Response extending BaseResp whose challenge history data is declared non-null.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class ChallengeHistoryResp(val data: ChallengeHistoryData) : BaseResp()
