/*
 * DynamicDetailButton holds one button's response fields, plus constants for jump type, style,
 * link kind and tagging flag. logId and richTextSpan are declared in the class body, so they are
 * left out of equals, hashCode and copy.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class DynamicDetailButton(
    val actionTitle: String,
    val internalJumpCode: Int,
    val jumpType: Int,
    val linkParam: String,
    val redirectLink: String,
    val style: Int,
    val linkType: Int,
    val commonArticleId: Int,
    val tagFlag : Int,
    /** 功能英文名称 */
    val actionEnTitle : String
) {
    companion object {
        /**
         * 站外
         */
        const val JUMP_EXTERNAL = 1

        /**
         * 站内
         */
        const val JUMP_INTERNAL = 2

        /** 绿色 */
        const val STYLE_GREEN = 1

        /** 白色 */
        const val STYLE_WHITE = 2

        /** 白色无框 */
        const val STYLE_WHITE_FRAMELESS = 3

        /** 复制样式 */
        const val STYLE_COPY = 4

        const val LINK_HASE = 1

        const val LINK_NOT_HASE = 2

        /**
         * 理财
         */
        const val LINK_INVESTMENT = 3

        object ItemTaggingSetting {
            /** 打开打标 */
            const val OPEN = 1

            /** 关闭打标 */
            const val CLOSE = 2
        }
    }

    var logId: Int = 0
        set(value) {
            // Only the first nonzero value sticks: setting 5 and then 9 keeps 5, while setting 0
            // leaves the field open for a later value.
            if (field == 0) {
                field = value
            }
        }

    var richTextSpan: CharSequence? = null

    /** 打标开启时返回英文名称用于埋点, 否则返回null */
    val getButtonTaggingName: String?
        get() {
            // Only a tagFlag of exactly OPEN (1) yields the English title; CLOSE (2) or any other
            // number gives null.
            return if(tagFlag == ItemTaggingSetting.OPEN){
                actionEnTitle
            }else{
                null
            }
        }
}
