/*
 * One plugin module: a type plus string data.
 */
package com.zalvolia.health.tealium

data class TealiumModulePluginModule(
    val type: String,
    val data: HashMap<String, String>
)
