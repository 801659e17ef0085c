package com.zalvolia.retrofit_data.entity.resposne

/**
 *@Description:每日健康数据
 */
data class DailyHeathData(
    // 今日步数
    val todaySteps: Int,
    // 步频
    val stepRate: String,
    // 总时长
    val totalTime: String,
    // 卡路里
    val calories: String,
    // 距离
    val distance: String,
    // 心率
    val bpm: String,
    // 身高
    val height: String,
    // 体重
    val weight: String,
    // 体质指数
    val bmi: String
) {
    // 负数步数显示为 0
    fun getTodayShowStep(): Int {
        // Zero passes through unchanged; only values below zero are replaced, so the result is
        // never negative.
        return if (todaySteps >= 0) {
            todaySteps
        } else {
            0
        }
    }
}
