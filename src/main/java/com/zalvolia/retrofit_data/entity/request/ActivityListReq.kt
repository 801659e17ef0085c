/*
 * Paged activity request whose equality and hashing ignore the status filter.
 */
package com.zalvolia.retrofit_data.entity.request

data class ActivityListReq(
    val currentPage: Int,
    val pageSize: Int,
    val status: Array<ActivityListStatus>?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Checks the exact class, so a subclass instance never matches.
        if (other?.javaClass != ActivityListReq::class.java) return false
        other as ActivityListReq
        if (currentPage != other.currentPage) return false
        if (pageSize != other.pageSize) return false

        return true
    }

    override fun hashCode(): Int {
        // Page 1 with size 10 hashes to 31*1+10 = 41.
        var result = currentPage
        result = 31 * result + pageSize
        return result
    }

}
