/*
 * Response whose ActivityLastStepData payload may be null, so callers must check it before use.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class ActivityLastStepsResp(val data: ActivityLastStepData?): BaseResp()
