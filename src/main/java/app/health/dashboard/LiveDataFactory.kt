/*
 * Builds MutableLiveData that already holds a starting value, so observers get it at once; each
 * object and extension function wraps the same constructor call.
 */
package app.health.dashboard

import androidx.lifecycle.MutableLiveData

object LiveDataFactory {
    fun <T> create(value: T): MutableLiveData<T> = MutableLiveData<T>(value)
}

object BooleanLiveDataFactory {
    fun create(value: Boolean): MutableLiveData<Boolean> = MutableLiveData<Boolean>(value)
}

fun <T> T.createLiveData(): MutableLiveData<T> = MutableLiveData<T>(this)

fun Boolean.createBooleanLiveData(): MutableLiveData<Boolean> = MutableLiveData<Boolean>(this)
