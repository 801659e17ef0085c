/*
 * Picks banner fields out of an RDPBannerCallbackData by the current LocaleManager language:
 * "zh-Hans" selects the _sc fields, "zh-Hant" the _zh fields and "en" the _en fields, and any
 * other language yields null. Title, description and button text also pass through toDisplayText.
 * isBannerDataSuccess combines these getters with an action check to decide whether the banner has
 * every piece it needs.
 */
package com.zalvolia.health.rdp.util

import android.text.TextUtils
import com.zalvolia.health.extension.toDisplayText
import com.zalvolia.health.rdp.RDPBannerCallbackData
import app.ui2.LocaleManager
import app.message.GBAMessage

class RDPDataGetter(private val data: RDPBannerCallbackData) {

    fun getDescription(limit: Int = -1): String? {
        return when (LocaleManager.getInstance().language) {
            "zh-Hans" -> data.rdp.description_sc
            "zh-Hant" -> data.rdp.description_zh
            "en" -> data.rdp.description_en
            else -> null
        }?.toDisplayText()?.plus(getRdDescription())?.let {
            // A limit of -1 means no cut. Otherwise text at least limit long is cut to its first
            // limit characters, so a limit of 10 on a 25-character text keeps 10.
            if (limit != -1 && it.length >= limit) it.substring(0, limit)
            else it
        }
    }

    /**
     * Only the first rd is used. An empty list, or no text for the language, gives an empty
     * string, so appending it never turns the description into null.
     */
    private fun getRdDescription(): String {
        val rds = data.rds
        if (rds.isNotEmpty()) {
            val rd = rds[0]
            return when (LocaleManager.getInstance().language) {
                "zh-Hans" -> rd.description_sc
                "zh-Hant" -> rd.description_zh
                "en" -> rd.description_en
                else -> null
            }?.toDisplayText() ?: ""
        }
        return ""
    }

    fun getBtnText(): String? {
        return when (LocaleManager.getInstance().language) {
            "zh-Hans" -> data.rdp.linkTitle_sc
            "zh-Hant" -> data.rdp.linkTitle_zh
            "en" -> data.rdp.linkTitle_en
            else -> null
        }?.toDisplayText()
    }

    fun getIcon(): String? {
        return when (LocaleManager.getInstance().language) {
            "zh-Hans" -> data.rdp.daascImageReference_sc
            "zh-Hant" -> data.rdp.daascImageReference_zh
            "en" -> data.rdp.daascImageReference_en
            else -> null
        }
    }

    fun getTitle(): String? {
        return when (LocaleManager.getInstance().language) {
            "zh-Hans" -> data.rdp.title_sc
            "zh-Hant" -> data.rdp.title_zh
            "en" -> data.rdp.title_en
            else -> null
        }?.toDisplayText()
    }

    fun getWebLink(): String? {
        return when (LocaleManager.getInstance().language) {
            "zh-Hans" -> data.rdp.webLink_sc
            "zh-Hant" -> data.rdp.webLink_zh
            "en" -> data.rdp.webLink_en
            else -> null
        }
    }

    fun isBannerDataSuccess(): Boolean {
        // Every piece must be non-empty and the action must be valid. getDescription is called
        // here without a limit.
        return !(getTitle().isNullOrEmpty() || getIcon().isNullOrEmpty() || getDescription().isNullOrEmpty()
                || getBtnText().isNullOrEmpty() || !isActionValid(this))
    }

    fun isUnderLineText(): Boolean {
        return data.rdp.linkType == "0"
    }

    private fun isActionValid(getter: RDPDataGetter): Boolean {
        // open_view needs otherMenuId to start with a number, before any ':', that GBAMessage maps
        // to a type. Any parse or lookup exception is swallowed and ends in false. open_browser
        // needs a non-empty web link, and any other action is invalid.
        if (getter.data.rdp.action == "open_view") {
            try {
                val menuIdStr = getter.data.rdp.otherMenuId.substringBefore(":")
                if (menuIdStr.isEmpty()) throw IllegalStateException("menuId是空")
                val menuId = GBAMessage.typeOf(menuIdStr.toInt()) ?: throw IllegalStateException("menuId无效")

                when (menuId) {
                    // Detail pages also need a parameter (the id) after ':'
                    GBAMessage.MessageType.TYPE_DYNAMIC_DETAIL, GBAMessage.MessageType.TYPE_SIMPLY_FUND -> {

                        // For the detail types, an otherMenuId without ':' falls through to false.
                        if (getter.data.rdp.otherMenuId.contains(":") &&
                            getter.data.rdp.otherMenuId.substringAfter(":").split("-").isNotEmpty()
                        ) return true
                    }
                    else -> {
                        return true
                    }
                }
            } catch (e: Exception) {
            }
        } else if (getter.data.rdp.action == "open_browser") {
            if (!TextUtils.isEmpty(getter.getWebLink())) {
                return true
            }
        }
        return false
    }

    /**
     * Lets callers read any raw field through a mapping function.
     */
    fun <T> get(fn: (RDPBannerCallbackData) -> T): T {
        return fn(data)
    }
}
