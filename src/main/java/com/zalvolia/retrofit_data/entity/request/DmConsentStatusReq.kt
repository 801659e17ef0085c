/*
 * Status and consent request in which consent defaults to false. location is set through the
 * chainable setLocation and lies outside the constructor, so equals and copy ignore it.
 */
package com.zalvolia.retrofit_data.entity.request

data class DmConsentStatusReq(
    val status: Int,
    val consent: Boolean = false
) {
    private var location: LocationType? = null

    fun setLocation(type: LocationType): DmConsentStatusReq {
        location = type
        return this
    }

    enum class LocationType { POPUP }
}
