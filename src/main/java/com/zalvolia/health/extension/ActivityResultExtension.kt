package com.zalvolia.health.extension

import android.app.Activity
import android.content.Intent
import java.util.WeakHashMap

private val resultCallbacks = WeakHashMap<Activity, (Int, Int, Intent?) -> Unit>()

/** A callback that an activity hands each result it gets (BaseActivity.onActivityResult). */
var Activity.activityResultCallback: ((Int, Int, Intent?) -> Unit)?
    get() = resultCallbacks[this]
    set(value) {
        if (value == null) resultCallbacks.remove(this) else resultCallbacks[this] = value
    }
