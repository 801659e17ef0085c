/*
 * Groups namespace strings and named plugin modules.
 */
package com.zalvolia.health.tealium

data class TealiumModule(
    val namespaces: HashMap<String, String>,
    val modules: HashMap<String, TealiumModulePluginModule>
)
