/*
 * Upload body holding the calorie, distance and step sample lists, plus the daily step goal,
 * current time and data type.
 */
package com.zalvolia.retrofit_data.entity.request

data class HealthDataUploadReq(
    val caloriesDataModelList: List<CaloriesDataModel>,
    val distanceDataModelList: List<DistanceDataModel>,
    val stepsDailyGoal: Int,
    val stepsDataModelList: List<StepsDataModel>,
    val currentTimeMillis: Long,
    val dataType: String
)
