/*
 * Wraps a list of ChallengeCurrentItem in a BaseResp; the generated equals compares only data, not
 * inherited fields.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class ChallengeCurrentListResp(
    val data: List<ChallengeCurrentItem>
) : BaseResp()
