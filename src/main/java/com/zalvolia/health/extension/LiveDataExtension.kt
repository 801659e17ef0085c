/*
 * Sets a MutableLiveData's value inline and returns it for chaining. The other three functions all
 * delegate to withValue.
 */
package com.zalvolia.health.extension

import androidx.lifecycle.MutableLiveData

/**
 * This assigns value directly, so it must be called on the main thread.
 */
fun <T> MutableLiveData<T>.withValue(value: T): MutableLiveData<T> = apply { this.value = value }

fun <T> MutableLiveData<T>.withDefault(value: T): MutableLiveData<T> = withValue(value)

fun <T> MutableLiveData<T>.withInitialValue(value: T): MutableLiveData<T> = withValue(value)

fun <T> MutableLiveData<T>.initValue(value: T): MutableLiveData<T> = withValue(value)
