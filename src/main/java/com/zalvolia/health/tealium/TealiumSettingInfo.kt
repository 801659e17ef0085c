/*
 * Carries account, profile, environment and module names.
 */
package com.zalvolia.health.tealium

data class TealiumSettingInfo(
    val account: String,
    val profile: String,
    val environment: String,
    val modules: ArrayList<String>
)
