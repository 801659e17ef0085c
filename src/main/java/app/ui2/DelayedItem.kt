/*
 * Holds a value with its creation time and delay, and toString prints them after a NativeUtils
 * prefix.
 */
package app.ui2

import app.bridge.NativeUtils

/**
     * 延迟队列项
     */
    data class DelayedItem(
        val value: Any?,
        val createTime: Long,
        val delay: Long
    ) {
        override fun toString(): String =
            "${NativeUtils.a(6583)}$value, createTime=$createTime, delay=$delay)"
    }
