/*
 * Prize whose equality and hash depend only on prizeId, replacing the data-class defaults, so sets
 * and maps treat two prizes with the same id as one.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class Prize(
    val prizeId: Int,
    val prizeImageAddress:String,
    val prizeName: String
) {
        //对比是否相等
        //prizeId 相同则为相同项
        override fun equals(other: Any?): Boolean {
            return if (other is Prize) {
                other.prizeId == prizeId
            } else {
                // A non-Prize value falls back to Any's identity check, so it never matches.
                super.equals(other)
            }
        }

        override fun hashCode(): Int {
            //仅以相等的要素作为散列码
            return prizeId.hashCode()
        }
}
