/*
 * Mutable tier-upgrade result whose five integer fields all default to zero, so it can also be
 * built with no arguments.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class AutoUpgradeInfo(
    var resultCode: Int = 0,
    var newTier: Int = 0, //新升级的会员等级
    var preTier: Int = 0,
    var userCurrentLevel: Int = 0,//用户等级
    var status: Int = 0,
)
