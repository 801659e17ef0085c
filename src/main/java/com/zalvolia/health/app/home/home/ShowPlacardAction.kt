/*
 * Passes the first placard's title and description to callback; an empty list throws
 * IndexOutOfBoundsException.
 */
package com.zalvolia.health.app.home.home

import com.zalvolia.retrofit_data.entity.resposne.HomePlacardData

class ShowPlacardAction(
    private val placards: List<HomePlacardData>,
    private val callback: (String, String) -> Unit
) : () -> Unit {
    override fun invoke() {
        val placard = placards[0]
        callback(placard.title, placard.description)
    }
}
