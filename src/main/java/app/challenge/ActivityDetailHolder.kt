/*
 * Holds an activity's detail, step count and flags in mutable nullable fields that callers fill
 * and clear. The copy constructor copies references, so both holders share one flags array.
 */
package app.challenge

import com.zalvolia.retrofit_data.entity.resposne.ActivityDetailResp

private typealias Source = ActivityDetailHolder

open class ActivityDetailHolder {

    companion object {
        val NONE: ActivityDetailHolder? = null

        /**
         * Built once on first access and then shared; its clear() leaves the fields untouched.
         */
        val emptyHolder: Lazy<EmptyActivityDetailHolder> = lazy { EmptyActivityDetailHolder() }
    }

    constructor()

    constructor(source: Source) {
        flags = source.flags
        detail = source.detail
        count = source.count
    }

    var flags: Array<Boolean?>? = null
    var detail: ActivityDetailResp? = null
    var count: Int? = null

    open fun clear() {
        flags = null
        detail = null
        count = null
    }

    /**
     * Runs after the field initializers and before any secondary constructor body, so a new holder
     * starts with one true flag and a copy then overwrites it.
     */
    init {
        flags = arrayOf(true)
    }
}
