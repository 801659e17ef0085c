/*
 * Holds one value callback and one ApiException callback, each handed this holder; both setters
 * replace any earlier callback and return the holder so calls can be chained.
 */
package app.common.api

import app.network.ApiException

class ChangeListeners<T> {

    internal var valueCallback: ((ChangeListeners<T>, T) -> Unit)? = null
    internal var eventCallback: ((ChangeListeners<T>, ApiException) -> Unit)? = null

    fun setEventCallback(callback: (ChangeListeners<T>, ApiException) -> Unit): ChangeListeners<T> {
        eventCallback = callback
        return this
    }

    fun setValueCallback(value: (ChangeListeners<T>, T) -> Unit): ChangeListeners<T> {
        valueCallback = value
        return this
    }
}
