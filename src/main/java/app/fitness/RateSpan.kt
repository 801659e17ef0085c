/*
 * Holds one float rate for the span from startTime to endTime.
 */
package app.fitness

import app.bridge.NativeUtils

data class RateSpan(
        val rate: Float,
        val startTime: Long, // 开始时间
        val endTime: Long // 结束时间
) {
    override fun toString(): String =
        NativeUtils.getString(5955) + rate + ", startTime=" + startTime + ", endTime=" + endTime + ")"
}
