/*
 * Holds a count with whole-number average and lowest rates for one span; toString joins all five
 * fields after a NativeUtils prefix.
 */
package app.fitness

import app.bridge.NativeUtils

data class RateStats(
        val count: Int,
        val rateAvg: Int,
        val rateLowest: Int,
        val startTime: Long, // 开始时间
        val endTime: Long // 结束时间
) {
    override fun toString(): String =
        NativeUtils.getString(5929) + count + ", rateAvg=" + rateAvg + ", rateLowest=" + rateLowest +
                ", startTime=" + startTime + ", endTime=" + endTime + ")"
}
