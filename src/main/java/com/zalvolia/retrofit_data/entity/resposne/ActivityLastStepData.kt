/*
 * Step count for one uid in one activity, where uid is an Int rather than a String.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class ActivityLastStepData(val activityid: Int, val uid: Int, val steps: Int)
