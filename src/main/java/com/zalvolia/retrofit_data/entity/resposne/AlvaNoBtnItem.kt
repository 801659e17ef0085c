/*
 * Holds one action button: its title, jump codes, redirect link and style, with checks for what
 * kind of link it is.
 */
package com.zalvolia.retrofit_data.entity.resposne

import android.text.TextUtils

data class AlvaNoBtnItem(
    val actionTitle: String,
    val internalJumpCode: Int,
    val jumpType: Int,
    val redirectLink: String,
    val style: Int,
    val whetherHangSeng: Int
) {

    /**
     * External means jumpType 0 plus a non-empty redirectLink, so jumpType 0 with an empty link
     * returns false.
     */
    fun isExternalLink(): Boolean {
        return jumpType == 0 && !TextUtils.isEmpty(redirectLink)
    }

    fun isHangSengLink(): Boolean {
        return whetherHangSeng == 1
    }

    companion object {
        const val STYLE_WHITE = 1
        const val STYLE_GREEN = 2

        const val TYPE_EXTERNAL_LINK = 0
        const val TYPE_INTERNAL = 1
    }
}
