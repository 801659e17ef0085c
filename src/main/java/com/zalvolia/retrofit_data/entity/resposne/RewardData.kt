/*
 * Describes one reward; the companion constants give the rewardType codes 1 (voucher) and 2
 * (points).
 */
package com.zalvolia.retrofit_data.entity.resposne

data class RewardData(
    val image: String,
    val prizeName: String,
    val voucherId: Int,
    val rewardType: Int,
    val pointsValue: Int,
    val prizeDescription: String
) {
    companion object {
        const val REWARD_TYPE_VOUCHER = 1
        const val REWARD_TYPE_POINTS = 2
    }
}
