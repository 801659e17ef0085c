/*
 * Holds account settings and module names; the namespace and module maps start empty and, outside
 * the constructor, are ignored by equals and copy.
 */
package com.zalvolia.health.tealium

data class TealiumSetting(
    val account: String,
    val profile: String,
    val environment: String,
    val includeModules: ArrayList<String>

) {
    val namespaces by lazy {
        HashMap<String, String>()
    }

    val modules by lazy {
        HashMap<String, TealiumModulePluginModule>()
    }
}
