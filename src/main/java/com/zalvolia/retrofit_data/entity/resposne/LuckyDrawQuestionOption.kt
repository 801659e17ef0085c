/*
 * Answer option of a question; equality compares both strings while the hash uses only optionItem,
 * so equal options still hash alike.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class LuckyDrawQuestionOption(
    val optionDescription: String,
    val optionItem: String
) {
    /**
     * Declared in the body, so copy() resets it to false.
     */
    var isSelected = false
    override fun equals(other: Any?): Boolean {
        if (other is LuckyDrawQuestionOption) {
            return other.optionItem == optionItem
                    && other.optionDescription == optionDescription
        }
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return optionItem.hashCode()
    }
}
