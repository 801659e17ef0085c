/*
 * Item model for the lucky-count list, with extra display and ordering fields.
 */
package app.weldetor

import com.zalvolia.retrofit_data.entity.resposne.LuckyDrawQuestion
import app.bridge.NativeUtils

/**
 * As a data class, its equals, hashCode and copy use only the four constructor properties; the
 * body fields are left out of these, and copy resets them to their defaults.
 */
data class LuckyCountItem(val count: Int, var type: Int, var isFinished: Boolean, val question: LuckyDrawQuestion?) {

    var label = NativeUtils.decode(5233)
    var note = NativeUtils.decode(5233)
    var hint = NativeUtils.decode(5233)

    var position: Int = 0
    var selected = false
    var maxCount = 0
    var sortOrder = 0
    var timestamp: Long = 0

    /**
     * Overridden so that it prints under the SCLuckyCountItem name, listing only the constructor
     * properties.
     */
    override fun toString(): String =
        "SCLuckyCountItem(count=$count, type=$type, isFinished=$isFinished, question=$question)"
}
