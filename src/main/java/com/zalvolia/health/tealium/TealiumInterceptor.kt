/*
 * Fills a tracking data map. putInsetHead adds fixed product fields and ${...} placeholders for
 * login state and customer id. putInsetTail adds the page language, mapped from the locale and
 * empty when the locale is unknown or unset.
 */
package com.zalvolia.health.tealium

import app.ui2.LocaleManager
import app.bridge.Y

object TealiumInterceptor {

    private val languageString: String
        get() {
            return when (LocaleManager.instance?.language) {
                "en" -> "en_HK"
                "zh-Hans" -> "zh_CN"
                Y.a(3954) -> "zh_HK"
                else -> ""
            }
        }

    private fun getPlaceholderName(prefix: String, key: String): String = "$prefix{$key}"

    fun putInsetHead(map: HashMap<String, String>) {
        map["product_category"] = "Insurance"
        map["product_subcategory"] = "\${login_state}"
        map["customer_id"] = "\${customer_id}"
    }

    fun putInsetTail(map: HashMap<String, String>) {
        map["page_language"] = languageString
    }

}
