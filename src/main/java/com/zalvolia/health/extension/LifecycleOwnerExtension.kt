package com.zalvolia.health.extension

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

/**
 * The lifecycle owner that the view tree gives this view (a fragment's view owner or the
 * activity); null for no view or no owner.
 */
fun View?.findLifecycleOwner(): LifecycleOwner? = this?.findViewTreeLifecycleOwner()

/**
 * The first context in this wrapper chain that is a lifecycle owner (an activity); null if none is.
 */
fun Context?.findLifecycleOwner(): LifecycleOwner? {
    var c = this
    while (c is ContextWrapper) {
        if (c is LifecycleOwner) return c
        c = c.baseContext
    }
    return c as? LifecycleOwner
}

@JvmName("findLifecycleOwnerOf")
fun findLifecycleOwner(view: View?): LifecycleOwner? = view.findLifecycleOwner()

fun lifecycleOwnerOf(view: View?): LifecycleOwner? = view.findLifecycleOwner()

fun lifecycleOwnerOf(context: Context?): LifecycleOwner? = context.findLifecycleOwner()

/** As findLifecycleOwner; throws if this context has no lifecycle owner. */
fun Context.toLifecycleOwner(): LifecycleOwner = checkNotNull(findLifecycleOwner())

fun Context.getLifecycleOwner(): LifecycleOwner = toLifecycleOwner()
