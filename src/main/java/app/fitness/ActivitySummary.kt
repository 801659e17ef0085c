/*
 * Holds one activity total over a time span; count and the start and end times are fixed, while
 * calories, distance and length start null and can be set later.
 */
package app.fitness

import app.bridge.NativeUtils

data class ActivitySummary(
        val count: Int,
        val startTime: Long, // 开始时间
        val endTime: Long, // 结束时间
        var calories: Float? = null, // 卡路里
        var distance: Float? = null, // 路程
        var length: Float? = null
) {
    override fun toString(): String =
        NativeUtils.getString(5989) + count + ", startTime=" + startTime + ", endTime=" + endTime +
                ", calories=" + calories + ", distance=" + distance + ", length=" + length + ")"
}
