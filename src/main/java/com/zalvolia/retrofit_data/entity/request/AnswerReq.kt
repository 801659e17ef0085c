/*
 * Request sending a list of AnswerInfo answers under one id.
 */
package com.zalvolia.retrofit_data.entity.request

import com.zalvolia.retrofit_data.entity.data.AnswerInfo

data class AnswerReq(
    val id :Int,
    val answers :List<AnswerInfo>
)
