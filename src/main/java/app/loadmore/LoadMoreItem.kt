/*
 * Marks the footer row inside a mixed item list; two items are equal when their statuses match,
 * and the hash code follows the status.
 */
package app.loadmore

import app.bridge.NativeUtils

/**
 * 加载更多的列表项
 */
class LoadMoreItem(val status: LoadMoreDisplay.Status2){
   override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadMoreItem) return false
        return status == other.status
    }

    override fun hashCode(): Int {
        return status.hashCode()
    }

    override fun toString(): String {
        return StringBuilder(NativeUtils.getString(3228)).append(status).append(')').toString()
    }
}
