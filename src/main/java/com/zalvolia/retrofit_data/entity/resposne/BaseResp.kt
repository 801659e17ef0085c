/*
 * Base response holding a numeric code and message that subclasses inherit.
 */
package com.zalvolia.retrofit_data.entity.resposne

open class BaseResp {
    var code: Int = 0
    lateinit var message: String

    /**
     * True only when code is 200, so the default 0 counts as failure.
     */
    val isSuccess: Boolean
        get() = code == 200

    override fun toString(): String {
        return "[ code:$code - message:$message} \n++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++"
    }
}
