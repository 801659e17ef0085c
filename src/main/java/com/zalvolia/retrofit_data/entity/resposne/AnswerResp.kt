/*
 * Response wrapping a non-null AnswerRespData payload alongside the BaseResp fields.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class AnswerResp(val data: AnswerRespData):BaseResp()
